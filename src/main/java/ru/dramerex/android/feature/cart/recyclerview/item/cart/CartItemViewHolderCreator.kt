/*
 * Pairs the item_cart layout, the same id CartItemModel reports, with CartItemViewHolder so that
 * cart rows get this holder.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class CartItemViewHolderCreator : ViewHolderCreator() {
  override val layoutId: Int get() = R.layout.item_cart

  override fun createViewHolder(view: View): CartItemViewHolder = CartItemViewHolder(view)
}
