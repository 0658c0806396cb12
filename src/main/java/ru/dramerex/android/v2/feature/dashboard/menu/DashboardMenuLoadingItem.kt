/*
 * Shows an animated placeholder row only while the state reports that the menu is loading, and
 * emits nothing otherwise.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem

/**
 * Анимированный плейсхолдер, который показывается, пока меню загружается.
 */
@Composable
internal fun DashboardMenuLoadingItem(
    state: DashboardMenuFragmentState,
) {
    // When this is false nothing is composed, so the item takes no space in the list.
    if (state.isMenuLoading) {
        // The padding comes after background, so the padded margins also get the theme color.
        MenuLoadingAnimationItem(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.background)
                .padding(
                    start = AppTheme.dimensions.paddingHorizontal,
                    top = 0.dp,
                    end = AppTheme.dimensions.paddingHorizontal,
                    bottom = 10.dp,
                )
        )
    }
}
