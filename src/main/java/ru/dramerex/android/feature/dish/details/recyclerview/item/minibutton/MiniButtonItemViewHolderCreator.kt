/*
 * Wraps each inflated view in a MiniButtonItemViewHolder. Its layout id is the same one
 * MiniButtonItemModel reports, which links the model to this creator.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class MiniButtonItemViewHolderCreator : ViewHolderCreator() {
    override fun createViewHolder(view: View): MiniButtonItemViewHolder = MiniButtonItemViewHolder(view)
    override val layoutId: Int get() = R.layout.item_mini_button
}
