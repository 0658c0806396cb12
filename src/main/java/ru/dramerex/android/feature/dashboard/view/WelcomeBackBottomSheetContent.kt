/*
 * Shows the welcome-back bottom sheet only in ModalVer1 mode and passes its four buttons to the
 * presenter. It is visible when the view's welcome-back stub flag is set and welcomeBackMode
 * matches. The other welcome-back variants each check their own mode, so they never show together
 * with this one. Every button except code clears the flag. Code leaves the sheet open while the
 * presenter handles the click.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.feature.welcomeback.WelcomeBackBottomSheet

internal class WelcomeBackBottomSheetContent(
    private val view: DashboardView,
    private val isLoyaltyParticipant: Boolean,
) {

    @Composable
    operator fun invoke() {
        // Dismiss, code and menu each send a tracking event tagged with the ModalVer1 value. Card
        // only switches the bottom navigation to CARD and sends no event.
        WelcomeBackBottomSheet(
            isVisible = view.isWelcomeBackStubVisible &&
                view.welcomeBackMode == TwoButtonsScreenType.ModalVer1,
            isLoyaltyParticipant = isLoyaltyParticipant,
            onDismissRequest = {
                view.isWelcomeBackStubVisible = false
                view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.ModalVer1.backedValue, "dismiss")
            },
            onCodeClicked = {
                view.presenter.onWelcomeBackCodeClicked()
                view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.ModalVer1.backedValue, "code")
            },
            onLoyaltyClicked = {
                view.isWelcomeBackStubVisible = false
                view.presenter.onItemSelected(DashboardBottomNavigationItem.CARD)
            },
            onDeliveryClicked = {
                view.isWelcomeBackStubVisible = false
                view.presenter.onMenuClicked()
                view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.ModalVer1.backedValue, "menu")
            },
        )
    }
}
