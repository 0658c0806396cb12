/*
 * Builds SelectablePaymentMethodViewHolder for views inflated from item_selectable_payment_method.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod

import android.view.View
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class SelectablePaymentMethodViewHolderCreator : ViewHolderCreator() {
    override fun createViewHolder(view: View): SelectablePaymentMethodViewHolder =
        SelectablePaymentMethodViewHolder(view)

    /**
     * Kept equal to SelectablePaymentMethodModel.getLayoutId so the model and holder share one
     * layout.
     */
    override val layoutId: Int get() = R.layout.item_selectable_payment_method
}
