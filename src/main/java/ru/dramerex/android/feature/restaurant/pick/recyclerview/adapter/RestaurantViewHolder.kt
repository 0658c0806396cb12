/*
 * Wraps an inflated item_restaurant layout and passes each bind on to its RestaurantItem root
 * view.
 */
package ru.dramerex.android.feature.restaurant.pick.recyclerview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItem
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel

class RestaurantViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Because of the safe cast, a layout whose root is not a RestaurantItem binds nothing and
     * throws no error.
     */
    fun populate(model: RestaurantItemModel, onClickListener: RestaurantListener) {
        (itemView as? RestaurantItem)?.populate(model, onClickListener)
    }

    companion object {
        fun create(parent: ViewGroup): RestaurantViewHolder {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant, parent, false)
            return RestaurantViewHolder(view)
        }
    }

}
