/*
 * Refreshes the profile after a card is selected and reloads loyalty state only when the refresh
 * succeeds.
 */
package ru.dramerex.android.feature.dashboard.presenter

import kotlinx.coroutines.launch
import ru.dramerex.android.v2.core.state.Outcome

fun DashboardPresenter.updateLoyaltyAfterCardSelection(
    needToShowCardCode: Boolean
) {
    coroutineScope.launch {
        val updateResult = profileInteractor.updateProfile()
        // Failed outcomes are dropped without feedback.
        when(updateResult) {
            is Outcome.Ok -> onLoyaltyStateReceived(needToShowCardCode)
            else -> {}
        }
    }
}
