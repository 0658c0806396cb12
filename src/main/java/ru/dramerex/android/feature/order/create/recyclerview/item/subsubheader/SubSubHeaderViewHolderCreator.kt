/*
 * Creates sub-subheader holders for the item_sub_subheader layout, which is the same layout id
 * that SubSubHeaderItemModel reports.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.subsubheader

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class SubSubHeaderViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): SubSubHeaderViewHolder {
        return SubSubHeaderViewHolder(view)
    }

    override val layoutId: Int get() {
        return R.layout.item_sub_subheader
    }
}
