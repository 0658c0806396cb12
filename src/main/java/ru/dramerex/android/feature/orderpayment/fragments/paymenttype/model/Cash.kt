/*
 * Single shared cash choice; its orderPaymentType is always OrderPaymentType.CASH.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType

object Cash : PaymentTypeResult() {

    override val orderPaymentType: OrderPaymentType
        get() = OrderPaymentType.CASH
}
