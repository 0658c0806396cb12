/*
 * Builds AddEntityViewHolder for views inflated from item_new_selectable_item.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.newitem

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class AddEntityViewHolderCreator: ViewHolderCreator() {
    override fun createViewHolder(view: View): AddEntityViewHolder = AddEntityViewHolder(view)

    /**
     * Must stay equal to AddEntityItemModel.getLayoutId so the model and holder share one layout.
     */
    override val layoutId: Int get() = R.layout.item_new_selectable_item
}
