/*
 * Holds, as one immutable value, what the preset menu sheet shows: loading and error flags, raw
 * dish responses alongside menu items and category models, the active category with a flag asking
 * for a scroll to it, delivery and restaurant choices, and filter and search input. As a data
 * class with a default for every field, a bare constructor call gives a valid starting state, and
 * changes are made through copy() with only the altered fields, so equality comparison reveals
 * whether anything changed.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.dramerex.android.v2.state.TemporaryOrderPreset

/**
 * Defaults describe the state before any load: no error, not loaded, empty lists and a zero header
 * height. deliveryType starts as DELIVERY, not null, while address, addressStr and the three
 * restaurant fields stay null until set. The lists are read-only List values, so changing one
 * means passing a new list to copy().
 */
data class OrderPresetMenuBottomSheetState(
    val error: String? = null,
    val isMenuLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val cartType: CartType = CartType.REGULAR,
    val screenMode: DramerexMode = DramerexMode.Regular,
    val preferredDishes: List<Dish> = emptyList(),
    val preset: TemporaryOrderPreset? = null,
    val originalDishesList: List<DishResponse> = emptyList(),
    val menuState: List<MenuItem> = emptyList(),
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val stickyHeaderHeight: Int = 0,
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val deliveryType: DeliveryType? = DeliveryType.DELIVERY,
    val proceedButtonModel: CfmPresetProceedButtonModel? = null,
    val address: Int? = null,
    val addressStr: String? = null,
    val pickupRestaurantModel: RestaurantPickModel? = null,
    val preferredRestaurant: Restaurant? = null,
    val regularDeliveryRestaurant: Restaurant? = null,
    val bezTarelokDeliveryRestaurant: Restaurant? = null,
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = emptyList(),
    val selectedFilterTags: List<String> = emptyList(),
    val deleteUnavailableItemToast: String? = null,
    val showDishSearchField: Boolean = false,
    val dishSearchString: String = "",
)
