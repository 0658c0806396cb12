/*
 * Holds all the data the search screen shows as a single immutable snapshot, and every field has a
 * default, so the no-argument constructor gives the starting state.
 */
package ru.dramerex.android.v2.feature.search

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.search.service.SearchResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.search.SearchCategory
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

/**
 * As a data class, it can be changed with copy, which sets only the fields that are named. By
 * default cartType is REGULAR and screenMode is Regular. Cart, deliveryType, restaurantId, error
 * and searchResponse start as null, searchString starts empty, both flags start false and every
 * list starts empty.
 */
data class SearchScreenState(
    val cartType: CartType = CartType.REGULAR,
    val cart: Cart? = null,
    val screenMode: DramerexMode = DramerexMode.Regular,
    val deliveryType: DeliveryType? = null,
    val restaurantId: Int? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val searchString: String = "",
    val isSearching: Boolean = false,
    val categories: List<SearchCategory> = emptyList(),
    val searchResponse: SearchResponse? = null,
    val searchResults: List<MenuItem> = emptyList(),
    val recommendedDishes: List<Dish> = emptyList(),
    val recommendedMenuItems: List<MenuItem> = emptyList(),
    val history: List<String> = emptyList(),
    val suggestions: List<String> = emptyList()
)
