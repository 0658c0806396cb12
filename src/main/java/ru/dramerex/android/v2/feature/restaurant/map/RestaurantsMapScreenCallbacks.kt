/*
 * Bundles screen click handlers; each default silently ignores its event.
 */
package ru.dramerex.android.v2.feature.restaurant.map

data class RestaurantsMapScreenCallbacks(
    val onBackClicked: () -> Unit = {},
    val onRestaurantClicked: (Int) -> Unit = {}
)
