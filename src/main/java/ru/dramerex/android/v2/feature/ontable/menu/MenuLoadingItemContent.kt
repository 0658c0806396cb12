/*
 * Shows the menu loading animation as a lazy list item, but only while the screen state reports
 * the first load.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem

/**
 * Renders the loading placeholder shown while the initial menu data is being fetched.
 */
internal class MenuLoadingItemContent(
    private val state: OnTableMenuScreenState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // When the flag is false nothing is composed, so the item takes no space instead of
        // leaving a gap.
        if (state.isFirstStateLoading) {
            MenuLoadingAnimationItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(
                        start = AppTheme.dimensions.paddingHorizontal,
                        end = AppTheme.dimensions.paddingHorizontal,
                        bottom = 10.dp,
                    ),
            )
        }
    }
}
