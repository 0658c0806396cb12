/*
 * Binds the special-menu header row by narrowing the generic model, listener and item view to the
 * header types, then calling the header's populate.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview

import android.view.View

import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class SpecialMenuHeaderItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // If any cast fails, or the listener is null, the row is left as it was and no error is
        // raised.
        val model = model as? SpecialMenuHeaderModel ?: return
        val listener = listener as? SpecialMenuHeaderListener ?: return
        val item = itemView as? SpecialMenuHeaderItem ?: return

        item.populate(model, listener)
    }
}
