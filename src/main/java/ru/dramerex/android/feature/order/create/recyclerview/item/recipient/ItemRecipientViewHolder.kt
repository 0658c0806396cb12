/*
 * Binds a generic list model and listener to a recipient row by narrowing each of them, and the
 * item view, with safe casts.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.recipient

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class ItemRecipientViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * If any cast fails, including when the listener is null, nothing is bound and the row keeps
     * its previous contents and click handler.
     */
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        (model as? ItemRecipientModel)?.let { cast ->
            (listener as? ItemRecipientListener)?.let {
                (itemView as? ItemRecipient)?.populate(cast, it)
            }
        }
    }
}
