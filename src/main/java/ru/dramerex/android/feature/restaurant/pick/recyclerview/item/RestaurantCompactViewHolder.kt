/*
 * Holds an inflated item_compact_restaurant row and passes each bind on to its
 * RestaurantCompactItem root view.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter.RestaurantListener

class RestaurantCompactViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * If the root view is not a RestaurantCompactItem, the cast yields null and the bind does
     * nothing.
     */
    fun populate(model: RestaurantItemModel, onClickListener: RestaurantListener) {
        (itemView as? RestaurantCompactItem)?.populate(model, onClickListener)
    }

    companion object {
        fun create(parent: ViewGroup): RestaurantCompactViewHolder {
            // Inflating against parent without attaching it gives the row the parent's layout
            // params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_compact_restaurant, parent, false)
            return RestaurantCompactViewHolder(view)
        }
    }
}
