/*
 * Feeds RestaurantItemModel rows into full-size RestaurantItem cards. RestaurantDiffUtillCallback
 * decides which rows changed when a new list is submitted.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel

class RestaurantAdapter(
    private val listener: RestaurantListener
) : ListAdapter<RestaurantItemModel, RestaurantViewHolder>(RestaurantDiffUtillCallback()) {

    /**
     * Every bind hands the same shared listener to the row, so all cards report clicks to one
     * owner.
     */
    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val item = getItem(position)
        holder.populate(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        return RestaurantViewHolder.create(parent)
    }

}
