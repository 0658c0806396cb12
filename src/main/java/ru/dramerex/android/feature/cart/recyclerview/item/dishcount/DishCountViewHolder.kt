/*
 * Connects a generic model and listener to a DishCountItem by casting each to its concrete type.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.dishcount

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class DishCountViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        val dishCountModel = model as? DishCountModel
        val dishCountListener = listener as? DishCountListener
        val item = itemView as? DishCountItem
        // Only the model and the view must match. A listener of another type becomes null, so the
        // row still renders but clear-cart taps are ignored.
        if (dishCountModel != null && item != null) {
            item.populate(dishCountModel, dishCountListener)
        }
    }
}
