/*
 * Binds a mini button row only when the model and the listener have the expected types and the
 * item view is a MiniButtonItem. Any other case, including a null listener, leaves the view as it
 * was.
 */
package ru.dramerex.android.feature.dish.details.recyclerview.item.minibutton

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class MiniButtonItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        if (model is MiniButtonItemModel && listener is MiniButtonItemListener) {
            (itemView as? MiniButtonItem)?.populate(model, listener)
        }
    }
}
