/*
 * Passes a sub-subheader model to its view only when both casts succeed. The listener is ignored,
 * so this holder wires no clicks.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class SubSubHeaderViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        (model as? SubSubHeaderItemModel)?.let { cast ->
            (itemView as? SubSubHeaderItem)?.populate(cast)
        }
    }
}
