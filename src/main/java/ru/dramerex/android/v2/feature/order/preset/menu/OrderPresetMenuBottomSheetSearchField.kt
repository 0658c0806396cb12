/*
 * Shows the dish search field in the preset menu sheet only while the state asks for it. Its text
 * is bound to the state's search string, and typing and clearing are forwarded to the view model.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmSearchTextFiled

internal class OrderPresetMenuBottomSheetSearchField(
    private val state: OrderPresetMenuBottomSheetState,
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // When the flag is off nothing is composed, so the field and its remembered lambdas leave
        // the composition.
        if (state.showDishSearchField) {
            // The mode is fixed to Regular here, independent of the state's cart type, and the
            // hint is a fixed literal.
            CfmSearchTextFiled(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(
                        horizontal = AppTheme.dimensions.paddingHorizontal,
                    ),
                mode = DramerexMode.Regular,
                value = state.dishSearchString,
                onValueChange = remember(viewModel) {
                    { searchString: String ->
                        viewModel.updateDishSearchString(searchString)
                    }
                },
                placeholder = "Название блюда",
                onClear = remember(viewModel) {
                    {
                        // Clearing uses its own view model call rather than passing an empty
                        // string to updateDishSearchString.
                        viewModel.clearDishSearchString()
                    }
                },
            )
        }
    }
}
