/*
 * Shows the menu-categories welcome-back bottom sheet when the stub flag is set and
 * welcomeBackMode is MenuCategoriesModal. It passes in the category list given at construction.
 * Dismissing and choosing a category both clear the flag first. Both then send a tracking event
 * tagged with the modal's mode value, so the sheet closes even when the selection is null.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.feature.welcomeback.WelcomeBackMenuCategoriesBottomSheet

internal class WelcomeBackMenuCategoriesModalContent(
    private val view: DashboardView,
    private val categories: List<CategoryForScreen>,
) {

    @Composable
    operator fun invoke() {
        // When the flag clears, this check drops the sheet from composition completely. As a
        // result, the visible argument below is always true whenever the sheet is composed.
        if (view.isWelcomeBackStubVisible &&
            view.welcomeBackMode == TwoButtonsScreenType.MenuCategoriesModal
        ) {
            WelcomeBackMenuCategoriesBottomSheet(
                isVisible = view.isWelcomeBackStubVisible &&
                    view.welcomeBackMode == TwoButtonsScreenType.MenuCategoriesModal,
                onDismissRequest = {
                    view.isWelcomeBackStubVisible = false
                    view.presenter.trackWelcomeBackScreenShown(
                        TwoButtonsScreenType.MenuCategoriesModal.backedValue,
                        action = "dismiss",
                    )
                },
                items = categories,
                onButtonClicked = {
                    view.isWelcomeBackStubVisible = false
                    if (it != null) {
                        // A null selection skips navigation. It still closes the sheet and sends
                        // the tracking event.
                        view.presenter.onScreenCategorySelected(it)
                    }
                    view.presenter.trackWelcomeBackScreenShown(
                        TwoButtonsScreenType.MenuCategoriesModal.backedValue,
                        action = "",
                    )
                },
            )
        }
    }
}
