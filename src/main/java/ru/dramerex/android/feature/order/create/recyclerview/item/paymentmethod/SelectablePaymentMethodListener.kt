/*
 * Callback for a tapped payment method that receives both the view and the model it was bound
 * with.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface SelectablePaymentMethodListener : BaseItemListener {
    fun onItemClicked(item: SelectablePaymentMethodItem, model: SelectablePaymentMethodModel)
}
