/*
 * Bundles the dish sku with optional restaurant, delivery, time, airport, special-event and search
 * parameters for a dish request.
 */
package ru.dramerex.android.feature.dish.details.model

import ru.dramerex.android.core.storage.address.DeliveryType

data class DishRequestModel(
    val sku: String,
    val restaurantId: Int?,
    val deliveryType: DeliveryType?,
    val orderTime: String?,
    val isAirportMode: Boolean?,
    val specialEventId: Int?,
    val isSpecialOrder: Boolean?,
    val searchString: String?
)
