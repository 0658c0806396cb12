package ru.dramerex.android.feature.dish.details.recyclerview.item.text

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class TextViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Checked casts turn a model that is not a TextItemModel, or an itemView that is not a
     * TextItem, into a no-op, and a listener of another type arrives as null.
     */
    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        (model as? TextItemModel)?.let { textModel ->
            (itemView as? TextItem)?.populate(textModel, listener as? TextItemListener)
        }
    }
}
