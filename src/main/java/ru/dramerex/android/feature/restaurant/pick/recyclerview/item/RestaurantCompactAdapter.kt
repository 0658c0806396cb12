/*
 * Has the same list adapter shape as RestaurantAdapter, but it creates compact rows from
 * item_compact_restaurant and binds them through RestaurantCompactViewHolder.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantDiffUtillCallback
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener

class RestaurantCompactAdapter(
    private val listener: RestaurantListener
) : ListAdapter<RestaurantItemModel, RestaurantCompactViewHolder>(RestaurantDiffUtillCallback()) {

    /**
     * getItem reads from the list that was last submitted, and the diff callback limits updates to
     * the rows that changed.
     */
    override fun onBindViewHolder(holder: RestaurantCompactViewHolder, position: Int) {
        val item = getItem(position)
        holder.populate(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantCompactViewHolder {
        return RestaurantCompactViewHolder.create(parent)
    }

}
