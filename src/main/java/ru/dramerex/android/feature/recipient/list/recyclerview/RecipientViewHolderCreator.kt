/*
 * Registers the item_recipient layout with the adapter and wraps each view inflated from it in a
 * RecipientViewHolder.
 */
package ru.dramerex.android.feature.recipient.list.recyclerview

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class RecipientViewHolderCreator : ViewHolderCreator() {
    override val layoutId: Int
        get() = R.layout.item_recipient

    override fun createViewHolder(view: View) = RecipientViewHolder(view)
}
