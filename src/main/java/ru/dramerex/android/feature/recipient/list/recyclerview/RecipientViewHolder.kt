/*
 * Connects the generic adapter to RecipientItem, passing the model and listener on only when both
 * have the recipient types.
 */
package ru.dramerex.android.feature.recipient.list.recyclerview

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class RecipientViewHolder(view: View) : BaseViewHolder(view) {
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // Any other model or listener type, or a null listener, leaves the row as it was. The row
        // also stays unchanged if its root view is not a RecipientItem.
        if (model !is RecipientModel || listener !is RecipientListener) return
        (itemView as? RecipientItem)?.populate(model, listener)
    }
}
