/*
 * SBP choice with an optional CardResponse, null by default; without an equals override, instances
 * compare by reference.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.CardResponse

class SBP(
    val data: CardResponse? = null
) : PaymentTypeResult() {
    override val orderPaymentType: OrderPaymentType
        get() = OrderPaymentType.SBP
}
