/*
 * Callback that a payment row calls when its container is clicked.
 */
package ru.dramerex.android.feature.orderpayment.recyclerview.item

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface PaymentTypeItemListener: BaseItemListener {
    fun onPaymentButtonClicked()
}
