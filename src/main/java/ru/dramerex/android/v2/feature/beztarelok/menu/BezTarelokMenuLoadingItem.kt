/*
 * Shows a full-width menu loading animation as a list item while the menu is loading, with theme
 * background and horizontal padding. If the menu is not loading, it draws nothing.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp


import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem

internal class BezTarelokMenuLoadingItem(
    private val state: BezTarelokMenuState
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Returning early emits no layout, so the item takes no space. It reads the state given at
        // construction, so a new instance is needed to reflect a change.
        if (state.isMenuLoading.not()) return
        MenuLoadingAnimationItem(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(
                    start = AppTheme.dimensions.paddingHorizontal,
                    end = AppTheme.dimensions.paddingHorizontal,
                    bottom = 10.dp
                )
        )
    }
}
