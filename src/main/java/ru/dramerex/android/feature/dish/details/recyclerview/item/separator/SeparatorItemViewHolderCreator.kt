/*
 * Wraps an already inflated view in a SeparatorItemViewHolder and reports light_separator_item,
 * the same layout id that SeparatorItemModel returns.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.separator

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class SeparatorItemViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): SeparatorItemViewHolder {
        return SeparatorItemViewHolder(view)
    }

    override val layoutId: Int get() {
        return R.layout.light_separator_item
    }
}
