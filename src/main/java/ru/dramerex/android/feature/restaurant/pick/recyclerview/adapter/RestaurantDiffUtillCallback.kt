/*
 * Tells RestaurantAdapter and RestaurantCompactAdapter which restaurant rows of a new list are the
 * same restaurant (by pk) and whether their shown data changed.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel

class RestaurantDiffUtillCallback : DiffUtil.ItemCallback<RestaurantItemModel>() {

    override fun areItemsTheSame(oldItem: RestaurantItemModel, newItem: RestaurantItemModel): Boolean =
        oldItem.restaurant.pk == newItem.restaurant.pk

    override fun areContentsTheSame(oldItem: RestaurantItemModel, newItem: RestaurantItemModel): Boolean =
        oldItem == newItem
}
