/*
 * Single shared card choice with no CardResponse attached; it still reports OrderPaymentType.CARD,
 * the same type as Card.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType

/**
 * Сценарий, когда добавлена карта, у которой отсутствует binding_id.
 *
 * @see [Card]
 */
object CardWithoutBinding : PaymentTypeResult() {

    override val orderPaymentType: OrderPaymentType
        get() = OrderPaymentType.CARD
}
