/*
 * Shows the full-screen menu-categories welcome-back variant when the stub flag is set and
 * welcomeBackMode is MenuCategoriesScreen. It has no visible parameter, unlike the modal variant.
 * Whether it shows depends only on the check below, which drops the screen from composition once a
 * callback clears the flag.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.feature.welcomeback.WelcomeBackMenuCategoriesScreen

internal class WelcomeBackMenuCategoriesScreenContent(
    private val view: DashboardView,
    private val categories: List<CategoryForScreen>,
) {

    @Composable
    operator fun invoke() {
        // Only MenuCategoriesScreen matches here. A view in MenuCategoriesModal mode with the same
        // flag set is handled by the modal content instead.
        if (view.isWelcomeBackStubVisible &&
            view.welcomeBackMode == TwoButtonsScreenType.MenuCategoriesScreen
        ) {
            WelcomeBackMenuCategoriesScreen(
                categories = categories,
                onBackClick = {
                    view.isWelcomeBackStubVisible = false
                    view.presenter.trackWelcomeBackScreenShown(
                        TwoButtonsScreenType.MenuCategoriesScreen.backedValue,
                        action = "dismiss",
                    )
                },
                onButtonClicked = {
                    view.isWelcomeBackStubVisible = false
                    if (it != null) {
                        // A null selection only closes the screen. The tracking event is sent
                        // either way, tagged with the MenuCategoriesScreen mode value.
                        view.presenter.onScreenCategorySelected(it)
                    }
                    view.presenter.trackWelcomeBackScreenShown(
                        TwoButtonsScreenType.MenuCategoriesScreen.backedValue,
                        action = "",
                    )
                },
            )
        }
    }
}
