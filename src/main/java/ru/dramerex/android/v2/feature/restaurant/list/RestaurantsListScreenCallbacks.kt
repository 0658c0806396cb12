/*
 * Bundles the screen's event handlers as lambdas, each defaulting to a no-op so callers pass only
 * those they handle.
 */
package ru.dramerex.android.v2.feature.restaurant.list

data class RestaurantsListScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onRestaurantClicked: (Int) -> Unit = {},
    val onMapClicked: () -> Unit = {},
    val onRestaurantButtonClicked: (Int) -> Unit = {},
    val onRestaurantBookButtonClicked: (Int) -> Unit = {},
    val onHomeScreenClicked: () -> Unit = {},
)
