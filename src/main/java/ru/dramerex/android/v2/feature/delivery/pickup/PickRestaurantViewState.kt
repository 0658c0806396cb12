/*
 * Holds the whole screen state for choosing a pickup restaurant as one immutable value. Every
 * property has a default, so a start state can be built with no arguments. Later states can be
 * derived by copy, which changes only the named fields. Equality compares all sixteen properties.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.search.DishAvailableInterval

/**
 * Two lists of RestaurantPickModel sit side by side, and a DishAvailableInterval appears twice,
 * once as the temporary variant. Nothing here keeps these pairs consistent; that falls to whoever
 * builds each copy.
 */
data class PickRestaurantViewState(
    val isFirstStateLoaded: Boolean = false,
    val searchString: String = "",
    val cartType: CartType = CartType.REGULAR,
    val restaurantItems: List<RestaurantPickModel> = listOf(),
    val filteredItems: List<RestaurantPickModel> = listOf(),
    val selectedRestaurant: Restaurant? = null,
    val deliveryTimeResult: DeliveryTimeResult? = null,
    val isAsapSelected: Boolean = false,
    val intervals: List<IntervalResponse> = listOf(),
    val intervalPickerModel: IntervalPickerModel? = null,
    val specialCategoryId: Int? = null,
    val showMap: Boolean = false,
    val dishAvailableInterval: DishAvailableInterval? = null,
    val restaurantsByDishAvailability: List<Int> = listOf(),
    val temporaryDishAvailabilityInterval: DishAvailableInterval? = null,
    val restaurantFilterIds: List<Int> = listOf()
)
