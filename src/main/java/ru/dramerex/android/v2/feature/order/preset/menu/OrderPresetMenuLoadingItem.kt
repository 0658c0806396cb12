/*
 * Supplies a list item that shows the menu loading animation until the menu is loaded and draws
 * nothing afterwards, so the item can stay in the list in both phases.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem

internal class OrderPresetMenuLoadingItem(
    private val state: OrderPresetMenuBottomSheetState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Once isMenuLoaded is true, no layout is emitted and the item takes zero height.
        // Otherwise the animation fills the available space inside the theme's horizontal padding,
        // with a 10 dp bottom gap.
        if (state.isMenuLoaded.not()) {
            MenuLoadingAnimationItem(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = AppTheme.dimensions.paddingHorizontal,
                        end = AppTheme.dimensions.paddingHorizontal,
                        bottom = 10.dp,
                    ),
            )
        }
    }
}
