/*
 * Wraps a view in a CollapsedCartViewHolder and reports item_cart_collapsed as its layout, the
 * same id that CollapsedCartModel returns.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart.collapsed

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class CollapsedCartViewHolderCreator : ViewHolderCreator() {

    override fun createViewHolder(view: View): CollapsedCartViewHolder = CollapsedCartViewHolder(view)

    override val layoutId: Int get() = R.layout.item_cart_collapsed
}
