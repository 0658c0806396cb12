/*
 * Links the generic holder contract to TitleValueItem by casting the model, view and listener to
 * their title-value types.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.titlevalue

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class TitleValueViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * A model or view of another type makes this do nothing. A listener of another type reaches
     * the row as null, so taps have no effect.
     */
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        (model as? TitleValueItemModel)?.let { titleValueItemModel ->
            (itemView as? TitleValueItem)?.populate(
                titleValueItemModel,
                listener as? TitleValueItemListener
            )
        }
    }
}
