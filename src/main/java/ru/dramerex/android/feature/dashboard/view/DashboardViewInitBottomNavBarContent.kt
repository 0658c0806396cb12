/*
 * Renders the dashboard's main bottom navigation bar from three values it reads off the view on
 * each composition. Every item the bar reports as selected goes straight to the presenter.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.core.ui.widgets.CfmMainBottomNavBar

internal class DashboardViewInitBottomNavBarContent(private val view: DashboardView) {

    @Composable
    operator fun invoke() {

        val isMainMenuOnTop = view.isMainMenuOnTop
        val item = view.selectedBottomNavItem
        val shouldHide = view.shouldHideBottomNavBar

        CfmMainBottomNavBar(
            isMainMenuOnTop = isMainMenuOnTop,
            isHidden = shouldHide,
            selectedItem = item
        ) {
            view.presenter.onNavigationItemSelected(it)
        }
    }
}
