/*
 * Shows a dish-name search field inside an animated-visibility scope, driven by the screen state
 * and view model. Each edit is passed to updateDishSearchString, and the clear button calls
 * clearDishSearchString. The displayed text always comes from state.dishSearchString, so the field
 * shows only what the view model writes back into state.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmSearchTextFiled

internal class SpecialMenuSearchField(
    private val state: SpecialMenuMenuScreenState,
    private val viewModel: SpecialMenuMenuScreenViewModel,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // When showSearchField is false, nothing is emitted, so the surrounding animation has no
        // content to show.
        if (state.showSearchField) {
            CfmSearchTextFiled(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
                mode = DramerexMode.Regular,
                value = state.dishSearchString,
                onValueChange = { viewModel.updateDishSearchString(it) },
                placeholder = "Название блюда",
                onClear = { viewModel.clearDishSearchString() },
            )
        }
    }
}
