/*
 * Binds a dish row by handing its model and listener to the DishItem view it holds.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class DishItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // A model that is not a DishItemModel is ignored, a listener of any other type is passed
        // on as null, and nothing is bound when the item view is not a DishItem.
        val dishItemModel = model as? DishItemModel ?: return

        (listener as? DishItemClickListener).also {
            (itemView as? DishItem)?.populate(dishItemModel, it)
        }
    }
}
