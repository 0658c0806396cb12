/*
 * Refreshes the loyalty card in the presenter's scope and, when one is returned, opens its code
 * screen through the router.
 */
package ru.dramerex.android.feature.dashboard.presenter

import kotlinx.coroutines.launch
import ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationModel

fun DashboardPresenter.showWelcomeBackLoyaltyCode() {
    coroutineScope.launch {
        // A null card means nothing is shown.
        loyaltyInteractor.updateLoyaltyCardSuspendable()?.let { card ->
            with(card) {
                val loyaltyCardPresentationModel = LoyaltyCardPresentationModel(
                    code = code,
                    number = profileStorage.profile?.loyaltyData?.cardNumber ?: "",
                    barcode = pdf417 ?: ""
                )

                router.showLoyaltyCardCode(
                    model = loyaltyCardPresentationModel
                )
            }
        }
    }
}
