/*
 * Hands a generic model to a ClickableItem row. The model, the listener and the item view must all
 * have the clickable types, otherwise binding does nothing, including when the listener is null.
 */
package ru.dramerex.android.feature.profile.redesign.recycler.clickable

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class ClickableItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        if (model is ClickableItemModel && listener is ClickableItemListener)
            (itemView as? ClickableItem)?.populate(model, listener)
    }
}
