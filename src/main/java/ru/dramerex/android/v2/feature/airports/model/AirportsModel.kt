/*
 * Serializable holder of an optional, mutable dishSkuForScroll, an Int list and a flag, all
 * defaulting to empty values.
 */
package ru.dramerex.android.v2.feature.airports.model

import java.io.Serializable

data class AirportsModel(
    var dishSkuForScroll: Int? = null,
    val restaurantsList: List<Int> = emptyList(),
    val showRestaurantMenu: Boolean = false
) : Serializable
