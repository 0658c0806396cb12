/*
 * Binds a filter chip row by narrowing the generic model, listener and item view to the chip
 * types, then passing them to the chip's own populate.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class FilterViewCategoryViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // If any cast fails, or the listener is null, the row is left unbound and no error is
        // raised.
        val model = model as? FilterViewCategoryModel ?: return
        val listener = listener as? FilterViewCategoryListener ?: return
        val item = itemView as? FilterViewCategoryItem ?: return

        item.populate(model, listener)
    }
}
