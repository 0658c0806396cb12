/*
 * Serializable value pairing a list of restaurant integers with one selected dish SKU.
 */
package ru.dramerex.android.feature.airports.dashboard.model

import java.io.Serializable

data class DashboardAeroRestaurantsModel(
    val restaurantsList: List<Int>,
    val selectedDishSku: Int
) : Serializable
