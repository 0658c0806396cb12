/*
 * Creates recipient row holders for the item_recipients_list_position layout, which is the same
 * layout id that ItemRecipientModel reports.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.recipient

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class ItemRecipientViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): ItemRecipientViewHolder {
        return ItemRecipientViewHolder(view)
    }

    override val layoutId: Int get() {
        return R.layout.item_recipients_list_position
    }
}
