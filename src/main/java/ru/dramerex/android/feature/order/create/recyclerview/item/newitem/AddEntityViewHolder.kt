/*
 * Adapts the generic list binding to AddEntityItem by narrowing the model and listener types.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.newitem

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class AddEntityViewHolder(view: View): BaseViewHolder(view) {
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // If the model is not an AddEntityItemModel, or the listener is null or of another type,
        // binding returns silently and the view keeps its previous state.
        populate(
            model = model as? AddEntityItemModel ?: return,
            listener = listener as? AddEntityItemListener ?: return
        )
    }

    private fun populate(
        model: AddEntityItemModel,
        listener: AddEntityItemListener
    ) {
        val item = itemView as? AddEntityItem ?: return
        item.populate(model = model, listener = listener)
    }
}
