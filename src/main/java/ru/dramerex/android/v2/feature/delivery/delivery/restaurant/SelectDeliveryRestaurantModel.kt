/*
 * Carries the restaurant ids and cart type to the picker, serialized as an intent extra.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType

data class SelectDeliveryRestaurantModel(
    val restaurantIds: List<Int>,
    val cartType: CartType
) : Serializable
