/*
 * Holds what one payment row shows. A null paymentType turns the row into an add prompt, and a
 * non-null cardNumber shows the number line.
 */
package ru.dramerex.android.feature.orderpayment.recyclerview.item

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.card.pick.mapper.CardType
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.DramerexMode

data class PaymentTypeItemModel(
    val paymentType: OrderPaymentType?,
    val cardType: CardType? = null,
    val cardNumber: String?,
    val bankName: String? = null,
    val mode: DramerexMode
) : BaseItemModel {
    /**
     * Must match the creator's layoutId so the list pairs this model with the payment row holder.
     */
    override val layoutId: Int
        get() = R.layout.item_payment_type
}
