/*
 * Callbacks a restaurant row raises: one for a tap on the card and one for a tap on its mini
 * button.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter

import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel

interface RestaurantListener {
    fun onItemClicked(model: RestaurantItemModel)
    fun onButtonClicked(model: RestaurantItemModel)
}
