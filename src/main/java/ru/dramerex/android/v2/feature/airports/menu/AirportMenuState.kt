/*
 * Holds everything the airport menu screen shows in one immutable value: pickup and delivery
 * details, the raw and mapped menu with its categories, the cart and pre-check, scroll targets,
 * dish videos, active orders and dish filter choices. Because it is a data class, a change is made
 * with copy(), which yields a new state and leaves the old one unchanged.
 */
package ru.dramerex.android.v2.feature.airports.menu

import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardDeliveryTypeInfo
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.DishVideoInfo
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * The defaults describe the state before anything has loaded: isMenuLoading and
 * isFirstStateLoading start true, every list and map is empty, and each nullable field is null.
 * Scroll targets, dish videos and the filter badge are kept as separate fields, and
 * filterBadgeCount is a nullable String rather than a number.
 */
data class AirportMenuState(
    val deliveryTypeInfo: DashboardDeliveryTypeInfo? = null,
    val pickupTime: String = "",
    val pickupRestaurant: String = "",
    val restaurantId: Int? = null,

    val preferredDishes: List<Dish> = emptyList(),

    val isMenuLoading: Boolean = true,
    val isScreenStateLoading: Boolean = false,
    val isFirstStateLoading: Boolean = true,

    val originalDishesList: List<DishResponse> = emptyList(),

    val menuState: List<MenuItem> = emptyList(),
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,

    val error: String? = null,

    val preCheck: PreCheckResponse? = null,
    val cart: Cart? = null,
    val deliveryNotAvailableReason: String? = null,

    val cartButtonState: DashboardMenuCartState? = null,
    val showCartButton: Boolean = false,
    val isNeedToShowChatIcon: Boolean = false,
    val prefDishesCount: Int = 0,
    val dishSkuForScroll: Int? = null,
    val dishSkuForScrollPosition: Int? = null,
    val videoForDishes: Map<Int, DishVideoInfo> = mapOf(),

    val activeOrders: List<ActiveOrderItemModel> = listOf(),

    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = emptyList(),
    val selectedFilterTags: List<String> = emptyList(),
    val filterBadgeCount: String? = null
)
