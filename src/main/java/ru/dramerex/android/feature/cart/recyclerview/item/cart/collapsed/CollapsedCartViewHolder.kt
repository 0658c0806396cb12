/*
 * Binds a generic list model to a collapsed cart row by narrowing the model and the item view to
 * their concrete types.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart.collapsed

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class CollapsedCartViewHolder(view: View) : BaseViewHolder(view) {

    override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
        // A model of any other type leaves the row untouched. The listener is unused because
        // CollapsedCartItem.populate takes none.
        val collapsedModel = model as? CollapsedCartModel ?: return
        (itemView as? CollapsedCartItem)?.populate(collapsedModel)
    }
}
