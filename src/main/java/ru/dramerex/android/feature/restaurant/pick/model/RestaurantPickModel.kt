/*
 * Holds the serializable settings for a restaurant-picking screen: toolbar look, optional
 * restaurant filtering and delivery list, sort order, cart type, scroll target and what happens
 * after a choice.
 */
package ru.dramerex.android.feature.restaurant.pick.model

import java.io.Serializable
import java.util.Date

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant

/**
 * Only isNavigationIconVisible, toolbarTitle and cartType lack defaults; cartType is nullable but
 * still must be passed.
 */
data class RestaurantPickModel(
    val isNavigationIconVisible: Boolean,
    val toolbarTitle: String,
    val shouldShowDetailsButton: Boolean,
    val filteredRestaurantId: List<Int>? = null,
    val deliveryRestaurantList: List<AddressRestaurant>? = null,
    val sortByDeliveryCost: Boolean = false,
    val cartType: CartType?,
    val dishSkuForScroll: Int? = null,
    val isFromSelectDeliveryType: Boolean = false,
    val selectedDeliveryType: DeliveryType? = null,
    val isCompactListMode: Boolean = false,
    val showDashboardAfterSelect: Boolean = true,
    val complimentId: Int? = null,
    val date: Date? = null,
    val showOrderTimeSelector: Boolean = false,
    val specialCategoryId: Int? = null
): Serializable {
    companion object {
        /**
         * Visible navigation icon, empty title, no details button and the REGULAR cart; other
         * fields keep their constructor defaults, so showDashboardAfterSelect stays true.
         */
        val defaultValue = RestaurantPickModel(
            isNavigationIconVisible = true,
            toolbarTitle = "",
            shouldShowDetailsButton = false,
            deliveryRestaurantList = null,
            sortByDeliveryCost = false,
            cartType = CartType.REGULAR
        )
    }
}
