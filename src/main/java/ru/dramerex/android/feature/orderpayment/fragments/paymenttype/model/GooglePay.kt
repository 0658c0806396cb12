/*
 * Single shared Google Pay choice; its orderPaymentType is always OrderPaymentType.GOOGLE_PAY.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType

object GooglePay: PaymentTypeResult() {
    override val orderPaymentType: OrderPaymentType
        get() = OrderPaymentType.GOOGLE_PAY
}
