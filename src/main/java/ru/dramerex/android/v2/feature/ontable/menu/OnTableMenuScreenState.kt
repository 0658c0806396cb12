/*
 * Holds the whole state of the on-table menu screen as one immutable data class, so an update
 * means copying it with new values instead of changing fields in place. The defaults describe the
 * screen before anything has loaded: isFirstStateLoading starts true, lists and maps start empty,
 * and the restaurant, cart button state and pre-check stay null until they are supplied.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.ui.graphics.Color
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.DishVideoInfo
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * As a data class it compares every field for equality, so two states with equal values count as
 * the same state. Its lists are read-only List types, so changing the menu, categories or selected
 * filter tags means putting a new list into a copy of the state.
 */
data class OnTableMenuScreenState(
    val isScreenStateLoading: Boolean = false,
    val error: String? = null,
    val restaurant: Restaurant? = null,
    val restaurantUrlPhoto: String? = null,
    val isFirstStateLoading: Boolean = true,
    val stickyHeaderHeight: Int = 0,
    val preferredDishes: List<Dish> = listOf(),
    val originalDishesList: List<DishResponse> = listOf(),
    val menuState: List<MenuItem> = listOf(),
    val needToScrollToActiveCategory: Boolean = false,
    val showCartButton: Boolean = false,
    val cartButtonState: DashboardMenuCartState? = null,
    val preCheck: PreCheckResponse? = null,
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val activeCategory: String = "",
    val menuDishSkuForVideoPlayback: Int? = null,
    val videoForDishes: Map<Int, DishVideoInfo> = emptyMap(),
    val imageAverageColor: Color? = null,
    val showDishFiltersBottomSheet: Boolean = false,
    val availableFilters: List<TagGroupResponse> = listOf(),
    val selectedFilterTags: List<String> = listOf(),
    val filterBadgeCount: String? = null
)
