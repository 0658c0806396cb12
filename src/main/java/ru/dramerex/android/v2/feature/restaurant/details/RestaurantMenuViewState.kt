/*
 * An immutable snapshot of the restaurant menu screen, which the view model replaces through copy.
 * The defaults describe an idle, empty screen with no active category, no model and no error.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.fragment.RestaurantMenuModel
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

data class RestaurantMenuViewState(
    val isLoading: Boolean = false,
    val menuState: List<MenuItem> = emptyList(),
    val categories: List<FilterViewCategoryModel> = emptyList(),
    val activeCategory: String = "",
    val needToScrollToActiveCategory: Boolean = false,
    val model: RestaurantMenuModel? = null,
    val errorString: String? = null
)
