/*
 * Forwards the base populate call to a CartItem view. Nothing happens unless the model is a
 * CartItemModel and the view a CartItem, and a listener of another type is passed as null.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart

import android.view.View
import ru.dramerex.android.core.android.recyclerview.BaseItemListener
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.android.recyclerview.BaseViewHolder

class CartItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

  override fun populate(model: BaseItemModel, listener: BaseItemListener?) {
    (model as? CartItemModel)?.let { cartItemModel ->
      (itemView as? CartItem)?.populate(cartItemModel, listener as? CartItemListener)
    }

  }
}
