/*
 * Refreshes the loyalty card through LoyaltyInteractor in viewModelScope, merges the result with
 * the stored profile's card number into a LoyaltyCardPresentationModel, and hands that to the
 * caller's callback.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.v2.state.LoyaltyInteractor

class LoyaltyCardPresentationViewModel @Inject constructor(
        private val loyaltyInteractor: LoyaltyInteractor,
        private val profileStorage: ProfileStorage,
) : ViewModel() {

    fun updateLoyaltyCard(onCardReceived: (LoyaltyCardPresentationModel) -> Unit = {}) {
        viewModelScope.launch {
            // A null refresh result ends the coroutine, so the callback never runs.
            val loyaltyCard = loyaltyInteractor.updateLoyaltyCardSuspendable() ?: return@launch

            val code = loyaltyCard.code
            // The number comes from the cached profile, not the response; a missing profile,
            // loyalty data or number gives an empty string, as a missing barcode does.
            val number = profileStorage.profile?.loyaltyData?.cardNumber ?: ""
            val barcode = loyaltyCard.pdf417 ?: ""
            val model = LoyaltyCardPresentationModel(code, number, barcode)

            onCardReceived(model)
        }
    }
}
