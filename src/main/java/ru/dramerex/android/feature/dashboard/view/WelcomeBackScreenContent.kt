/*
 * Shows the round-button welcome-back screen when the stub flag is set and welcomeBackMode is
 * RoundButton. Its four buttons reach the presenter the same way as in the ModalVer1 bottom sheet.
 * The screen has no visible parameter, so the mode check alone decides whether it is composed.
 * Clearing the flag in a callback removes it the next time this content is composed.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.v2.feature.welcomeback.WelcomeBackScreen

internal class WelcomeBackScreenContent(
    private val view: DashboardView,
    private val isLoyaltyParticipant: Boolean,
) {

    @Composable
    operator fun invoke() {
        if (view.isWelcomeBackStubVisible && view.welcomeBackMode == TwoButtonsScreenType.RoundButton) {
            // Code leaves the flag set, so the screen stays up while the presenter handles it.
            // Card switches to the CARD tab without a tracking event. Menu sends its event before
            // opening the menu, the reverse of the ModalVer1 order.
            WelcomeBackScreen(
                showLoyaltyCode = isLoyaltyParticipant,
                onSkip = {
                    view.isWelcomeBackStubVisible = false
                    view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.RoundButton.backedValue, "dismiss")
                },
                onLoyaltyCodeClick = {
                    view.presenter.onWelcomeBackCodeClicked()
                    view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.RoundButton.backedValue, "code")
                },
                onLoyaltyProgramClick = {
                    view.isWelcomeBackStubVisible = false
                    view.presenter.onItemSelected(DashboardBottomNavigationItem.CARD)
                },
                onOrderClick = {
                    view.isWelcomeBackStubVisible = false
                    view.presenter.trackWelcomeBackScreenShown(TwoButtonsScreenType.RoundButton.backedValue, "menu")
                    view.presenter.onMenuClicked()
                },
            )
        }
    }
}
