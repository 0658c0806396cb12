/*
 * View holder for dish images. populate forwards the model to the item view only when the model is
 * a DishImageModel and the item view is a DishImageItem; otherwise it does nothing.
 */
package ru.dramerex.android.feature.tableorder.order.recyclerview

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class DishImageViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) =
            if (model is DishImageModel) {
                (itemView as? DishImageItem)?.populate(model)
                Unit
            } else Unit
}
