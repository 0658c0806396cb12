/*
 * Makes a TitleValueViewHolder for views inflated from item_title_value, the same layout id that
 * TitleValueItemModel reports.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.titlevalue

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class TitleValueViewHolderCreator : ViewHolderCreator() {
    override val layoutId: Int get() {
        return R.layout.item_title_value
    }

    override fun createViewHolder(view: View): TitleValueViewHolder {
        return TitleValueViewHolder(view)
    }
}
