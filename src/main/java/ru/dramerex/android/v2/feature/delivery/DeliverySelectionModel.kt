/*
 * Holds the input that the delivery-selection view model reads. It is Java-Serializable, so every
 * non-null field value must also be serializable.
 */
package ru.dramerex.android.v2.feature.delivery

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.search.DishAvailableInterval

/**
 * Only cartType has no default, and delivery is the default mode.
 */
data class DeliverySelectionModel(
    val cartType: CartType,
    val specialCategoryId: Int? = null,
    val deliveryType: DeliveryType = DeliveryType.DELIVERY,
    val dishAvailableInterval: DishAvailableInterval? = null,
    val deliveryRestaurantsIds: List<Int> = listOf(),
    val pickupRestaurantsIds: List<Int> = listOf(),
) : Serializable
