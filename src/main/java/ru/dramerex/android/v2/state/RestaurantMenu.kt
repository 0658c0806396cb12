/*
 * Bundles a list of dishes with a nullable restaurant id and delivery type as one immutable value.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse

data class RestaurantMenu(
    val restaurantId: Int?,
    val deliveryType: DeliveryType?,
    val menu: List<DishResponse>
)
