/*
 * Narrows the generic model and listener so that a payment row can be bound.
 */
package ru.dramerex.android.feature.orderpayment.recyclerview.item

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class PaymentTypeItemViewHolder(view: View): BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // If the model or listener has the wrong type, or the listener is null, the holder returns
        // without binding. The same happens when the view is not a PaymentTypeItem.
        val itemModel = model as? PaymentTypeItemModel ?: return
        val l = listener as? PaymentTypeItemListener ?: return
        (itemView as? PaymentTypeItem)?.populate(itemModel, l)
    }

}
