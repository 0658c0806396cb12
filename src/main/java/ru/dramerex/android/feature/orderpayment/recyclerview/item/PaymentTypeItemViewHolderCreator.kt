/*
 * Pairs the item_payment_type layout with PaymentTypeItemViewHolder, wrapping each view it is
 * given in a new holder.
 */
package ru.dramerex.android.feature.orderpayment.recyclerview.item

import android.view.View

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.ViewHolderCreator

class PaymentTypeItemViewHolderCreator: ViewHolderCreator() {
    override val layoutId: Int
        get() = R.layout.item_payment_type

    override fun createViewHolder(view: View): PaymentTypeItemViewHolder = PaymentTypeItemViewHolder(view)
}
