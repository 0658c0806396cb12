/*
 * Holds the launch arguments for the map picker as a Serializable intent extra. Only cartType is
 * required; the other fields default to null or an empty list.
 */
package ru.dramerex.android.v2.feature.delivery.map

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.search.DishAvailableInterval

data class PickRestaurantOnMapModel(
    val cartType: CartType,
    val specialCategoryId: Int? = null,
    val dishAvailableInterval: DishAvailableInterval? = null,
    val filteredRestaurantIds: List<Int> = emptyList()
) : Serializable
