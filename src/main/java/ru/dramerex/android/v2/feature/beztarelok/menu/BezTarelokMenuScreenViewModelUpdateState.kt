/*
 * Starts a coroutine in viewModelScope that runs the loading steps one after another. Because the
 * steps suspend in order, isMenuLoading and fistStateLoading are cleared only after all of them finish.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Reloads restaurants, menu and cart only when forced or when the delivery info has changed.
fun BezTarelokMenuScreenViewModel.updateState(
    force: Boolean
) {
    viewModelScope.launch {
        if (force || isDeliveryInfoChanged()) {
            state = state.copy(isMenuLoading = true)
        } else {
            // When nothing needs reloading, only fistStateLoading is reset, so a refresh indicator
            // stops without the loading state ever being shown.
            state = state.copy(fistStateLoading = false)
            return@launch
        }

        updateChatIconVisibility()
        checkRestaurantsForAddress()
        checkPickupRestaurant()
        updateDeliveryInfo()
        updateMenuStateSuspendable()
        updateCartStateSuspendable()

        state = state.copy(isMenuLoading = false)
        state = state.copy(fistStateLoading = false)
    }
}
