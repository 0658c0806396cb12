/*
 * Groups the search screen's event handlers into one value, and every handler does nothing unless
 * the caller supplies one.
 */
package ru.dramerex.android.v2.feature.search

import ru.dramerex.android.service.dto.Dish

/**
 * As a data class, copy can swap out single handlers; showSignInScreen takes a no-argument
 * function as its parameter.
 */
data class SearchScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onDishClicked: (String) -> Unit = {},
    val onRecommendedDishClicked: (Dish) -> Unit = {},
    val onCategoryClicked: (Int) -> Unit = {},
    val onDeliverySelectionClicked: () -> Unit = {},
    val showSignInScreen: (() -> Unit) -> Unit = {}
)
