/*
 * Holds the delivery mode and cart type the selection view model exposes, defaulting to delivery
 * with the regular cart.
 */
package ru.dramerex.android.v2.feature.delivery

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType

data class DeliverySelectionState(
    val deliveryType: DeliveryType = DeliveryType.DELIVERY,
    val cartType: CartType = CartType.REGULAR,
)
