/*
 * Serializable wrapper for the restaurant list, so it can be passed in a fragment Bundle.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog

import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel
import java.io.Serializable

data class PlasticCardRestaurantListModel(

    val restaurantList: List<RestaurantItemModel>

) : Serializable
