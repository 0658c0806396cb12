/*
 * Card payment choice that wraps a CardResponse and always reports OrderPaymentType.CARD.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.CardResponse

/**
 * Оплата картой.
 *
 * @see [CardWithoutBinding]
 */
class Card(
    val data: CardResponse
) : PaymentTypeResult() {

    override val orderPaymentType: OrderPaymentType
        get() = OrderPaymentType.CARD

    /**
     * Two Card instances are equal when their wrapped CardResponse values are equal, and hashCode
     * uses the same data, so equal cards hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is Card) {
            return false
        }

        return other.data == data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
