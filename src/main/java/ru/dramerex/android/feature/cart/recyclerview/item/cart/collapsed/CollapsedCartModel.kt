/*
 * Immutable data for a collapsed cart row. The texts arrive already formatted, and a null
 * additionalAttributes hides that line.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart.collapsed

import android.text.Spanned
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel

data class CollapsedCartModel(
    val title: String,
    val count: String,
    val price: String,
    val additionalAttributes: Spanned?,
) : BaseItemModel {

    /**
     * Returns the same layout id as CollapsedCartViewHolderCreator.getLayoutId.
     */
    override val layoutId: Int get() = R.layout.item_cart_collapsed
}
