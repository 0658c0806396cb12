/*
 * Binds SelectablePaymentMethodItem rows from the generic list callback after narrowing the model
 * and listener types.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class SelectablePaymentMethodViewHolder(view: View) : BaseViewHolder(view) {
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // A model of another type, or a null or mismatched listener, ends binding silently and
        // leaves the row as it was.
        populate(
            model = model as? SelectablePaymentMethodModel ?: return,
            listener = listener as? SelectablePaymentMethodListener ?: return
        )
    }

    private fun populate(
        model: SelectablePaymentMethodModel,
        listener: SelectablePaymentMethodListener
    ) {
        // Rows whose view is not a SelectablePaymentMethodItem are skipped in the same way.
        val item = itemView as? SelectablePaymentMethodItem ?: return
        item.populate(model, listener)
    }
}
