/*
 * Holds, as one immutable value, all the data for a dish-replacement sheet: loading and error
 * status, a dish SKU and cart type, candidate dishes, menu and category lists, scroll and sheet
 * flags, and filter choices.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * Every field has a default, so the no-argument constructor gives a starting state, and each
 * change is made with the data-class copy, naming only the fields that change.
 */
data class ReplaceDishBottomSheetState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val dishSku: String? = null,
    val cartType: CartType = CartType.REGULAR,
    val specialCategoryId: Int? = null,
    val replacementDishes: List<Dish> = emptyList(),
    val menu: List<DishResponse> = emptyList(),
    val menuState: List<MenuItem> = emptyList(),
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = emptyList(),
    val selectedFilterTags: List<String> = emptyList(),
    val filterBadgeCount: String? = null,
)
