/*
 * Holds the whole render state of a menu screen as one immutable value: loading flags, menu items
 * and source dishes, cart and pre-check data, delivery details, search and filter selections,
 * sheet and dialog visibility, and layout sizes. Every property has a default, so a no-argument
 * instance is a valid starting state, and every later state is a generated copy that changes only
 * the fields that moved.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardDeliveryTypeInfo
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.DishVideoInfo
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState

/**
 * With defaults, a fresh instance has isMenuLoading, fistStateLoading and showSystemBarBg as true,
 * isDeliveryInfoLoading and isScreenStateLoading as false, every list and map empty, every
 * nullable field null and every Dp and Int size zero. Because this is a data class, equals
 * compares all fields, and lists by their contents, so two states built separately with the same
 * values are equal. menuState and originalDishesList are separate properties, so a copy that
 * replaces one keeps the other as it was.
 */
data class BezTarelokMenuState(
    val error: String? = null,
    val isMenuLoading: Boolean = true,
    val showCartButton: Boolean = false,
    val fistStateLoading: Boolean = true,
    val deliveryTypeInfo: DashboardDeliveryTypeInfo? = null,
    val menuState: List<MenuItem> = emptyList(),
    val originalDishesList: List<DishResponse> = emptyList(),
    val preferredDishes: List<Dish> = emptyList(),
    val isDeliveryInfoLoading: Boolean = false,
    val deliveryTypeModel: DashboardDeliveryTypeModel? = null,
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val isScreenStateLoading: Boolean = false,
    val cart: Cart? = null,
    val preCheck: PreCheckResponse? = null,
    val deliveryNotAvailableReason: String? = null,
    val cartButtonState: DashboardMenuCartState? = null,
    val restaurantClosedInformation: String? = null,
    val showDeliveryNotAvailableForAddressDialog: Boolean = false,
    val showDeliverySelectionScreen: Boolean = false,
    val stickyHeaderHeight: Int = 0,
    val showSearchField: Boolean = false,
    val dishSearchString: String = "",
    val isNeedToShowChatIcon: Boolean = false,
    val prefDishesCount: Int = 0,
    val isStickyHeaderAtTop: Boolean = false,
    val showSystemBarBg: Boolean = true,
    val screenHeight: Dp = 0.dp,
    val headerImageHeight: Dp = 0.dp,
    val videoForDishes: Map<Int, DishVideoInfo> = emptyMap(),
    val activeOrders: List<ActiveOrderItemModel> = emptyList(),
    val sheetContentHeaderHeight: Dp = 0.dp,
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
    val imageAverageColor: Color? = null,
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = emptyList(),
    val selectedFilterTags: List<String> = emptyList(),
    val filterBadgeCount: String? = null,
    val deliveryPriceModel: DeliveryPriceModel? = null
)
