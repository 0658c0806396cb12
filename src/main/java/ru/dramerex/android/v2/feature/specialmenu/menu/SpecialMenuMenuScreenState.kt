/*
 * Holds everything the special menu screen shows, in one immutable value: loading flags, the menu
 * items and the raw dish list, cart and delivery data, filter and search input, dialog and bottom
 * sheet visibility, and layout sizes. Since it is a data class, it can only be changed by building
 * a new instance, usually with copy(), and two states are equal only when every field matches.
 * Every field has a default, so calling the constructor with no arguments gives the starting
 * state.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardDeliveryTypeInfo
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.DishVideoInfo
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

/**
 * The default instance is the starting state: isMenuLoading and isFirstStateLoading are true,
 * while isScreenStateLoading is false. Lists, maps and strings start empty, nullable references
 * start null, and every size starts at zero. The one exception is orderTermsTitle, which already
 * holds its title text while orderTermsText is empty. Sizes are stored two ways:
 * stickyHeaderHeight and prefDishesCount are plain Ints, while headerImageHeight, screenHeight and
 * sheetContentHeaderHeight are Dp values. Keep this in mind when mixing them in layout math.
 */
data class SpecialMenuMenuScreenState(
    val error: String? = null,
    val specialMenuCategoryId: Int? = null,
    val specialMenuCategory: SpecialMenuEventResponse? = null,
    val isMenuLoading: Boolean = true,
    val isFirstStateLoading: Boolean = true,
    val isScreenStateLoading: Boolean = false,
    val menuState: List<MenuItem> = listOf(),
    val originalDishesList: List<DishResponse> = listOf(),
    val deliveryTypeInfo: DashboardDeliveryTypeInfo? = null,
    val categories: List<FilterViewCategoryModel> = listOf(),
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val preCheck: PreCheckResponse? = null,
    val cart: Cart? = null,
    val preferredDishes: List<Dish> = listOf(),
    val deliveryNotAvailableReason: String? = null,
    val cartButtonState: DashboardMenuCartState? = null,
    val deliveryTypeModel: DashboardDeliveryTypeModel? = null,
    val model: SpecialMenuModel? = null,
    val legacySpecialMenuEventModel: SpecialMenuEventModel? = null,
    val showNewOrderDialog: Boolean = false,
    val dishIndexForScroll: Int? = null,
    val addressNotAvailableForDelivery: String? = null,
    val showDeliverySelectionScreen: Boolean = false,
    val showSearchField: Boolean = false,
    val dishSearchString: String = "",
    val isNeedToShowChatIcon: Boolean = false,
    val stickyHeaderHeight: Int = 0,
    val prefDishesCount: Int = 0,
    val headerImageHeight: Dp = 0.dp,
    val screenHeight: Dp = 0.dp,
    val isStickyHeaderAtTop: Boolean = false,
    val sheetContentHeaderHeight: Dp = 0.dp,
    val menuDishSkuForVideoPlayback: Int? = null,
    val videoForDishes: Map<Int, DishVideoInfo> = emptyMap(),
    val showOrderTermsBottomSheet: Boolean = false,
    val showOrderTermsItem: Boolean = false,
    val orderTermsTitle: String = "Условия предзаказа",
    val orderTermsText: String = "",
    val activeOrders: List<ActiveOrderItemModel> = listOf(),
    val complimentInRestaurantBottomSheetState: ComplimentsBottomSheetState? = null,
    val imageAverageColor: Color? = null,
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = emptyList(),
    val selectedFilterTags: List<String> = emptyList(),
    val filterBadgeCount: String? = null,
    val deliveryPriceModel: DeliveryPriceModel? = null,
)
