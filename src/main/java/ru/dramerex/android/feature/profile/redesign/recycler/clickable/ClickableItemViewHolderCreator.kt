/*
 * Supplies the item_clickable layout ID and wraps each inflated view in a ClickableItemViewHolder,
 * whose itemView must be a ClickableItem for binding to work.
 */
package ru.dramerex.android.feature.profile.redesign.recycler.clickable

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class ClickableItemViewHolderCreator : ViewHolderCreator() {

    override val layoutId: Int
        get() = R.layout.item_clickable

    override fun createViewHolder(view: View): ClickableItemViewHolder {
        return ClickableItemViewHolder(view)
    }
}
