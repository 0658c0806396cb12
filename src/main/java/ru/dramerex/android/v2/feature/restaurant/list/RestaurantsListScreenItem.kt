/*
 * One restaurant row for the list screen: ready-to-show strings beside the raw distance,
 * coordinates and flags that decide closed state and which buttons appear.
 */
package ru.dramerex.android.v2.feature.restaurant.list

data class RestaurantsListScreenItem(
    val restId: Int?,
    val images: List<String>,
    val name: String,
    val distance: Float?,
    val distanceStr: String,
    val address: String,
    val workTime: String,
    val isClosed: Boolean,
    val closingTime: String,
    val closingReason: String,
    val isButtonVisible: Boolean,
    val buttonLabel: String,
    val lat: Double,
    val lon: Double,
    val isAirportRestaurant: Boolean,
    val isBookButtonVisible: Boolean
)
