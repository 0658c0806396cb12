/*
 * Keeps the delivery-selection state in Compose observable state and reports screen opens and mode
 * switches to analytics. mountData must run first, because it copies in the cart type that both
 * tracking methods map to an app section.
 */
package ru.dramerex.android.v2.feature.delivery

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.analytics.AnalyticsActions

class DeliverySelectionViewModel @Inject constructor(
    private val analytics: AnalyticsActions,
) : ViewModel() {
    /**
     * Backed by mutableStateOf, so each reassignment recomposes its readers. Every update replaces
     * the whole immutable copy.
     */
    var state by mutableStateOf(DeliverySelectionState())

    fun mountData(model: DeliverySelectionModel) {
        state = state.copy(
            deliveryType = model.deliveryType,
            cartType = model.cartType,
        )

        // Opening in delivery mode counts as opening the address list. For example, mountData with
        // DELIVERY logs one address-screen event, while PICKUP logs none.
        if (model.deliveryType == DeliveryType.DELIVERY) {
            trackOpenAddressesList()
        }
    }

    fun updateDeliveryType(value: DeliveryType) {
        state = state.copy(deliveryType = value)
    }

    fun trackSwitchDeliveryType(deliveryType: DeliveryType) {
        // Every cart type other than the two special ones, including REGULAR, maps to the regular
        // menu section.
        val appSection = when (state.cartType) {
            CartType.BEZ_TARELOK -> AppSection.BezTarelokMenu
            CartType.SPECIAL -> AppSection.SpecialMenu
            else -> AppSection.RegularMenu
        }

        when (deliveryType) {
            DeliveryType.DELIVERY -> analytics.trackSwitchToDelivery(appSection.toAnalyticValue())
            DeliveryType.PICKUP -> analytics.trackSwitchToPickup(appSection.toAnalyticValue())
            DeliveryType.ON_TABLE -> {
                // Do nothing
            }
        }
    }

    fun trackOpenAddressesList() {
        val appSection = when (state.cartType) {
            CartType.BEZ_TARELOK -> AppSection.BezTarelokMenu
            CartType.SPECIAL -> AppSection.SpecialMenu
            else -> AppSection.RegularMenu
        }

        analytics.trackOpenAddressesScreen(appSection.toAnalyticValue())
    }
}
