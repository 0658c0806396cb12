/*
 * Turns the payment type the user chose into one list item for the payment screen. The kind of
 * PaymentTypeResult picks the branch: SBP resolves a bank display name from the NSPK member list,
 * a bound card shows its masked number and brand, and an unbound card shows a bare card row. When
 * nothing is chosen, a row with no type is returned only if a provider exists.
 */
package ru.dramerex.android.feature.orderpayment.mapper

import javax.inject.Inject

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.CardWithoutBinding
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.recyclerview.item.PaymentTypeItemModel
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.DramerexMode
import kotlin.text.removePrefix

class PaymentTypeItemModelMapper @Inject constructor() {

    fun map(
        paymentTypeResult: PaymentTypeResult?,
        provider: PaymentProviderType?,
        nspkMembers: List<NSPKMember>,
        mode: DramerexMode
    ): PaymentTypeItemModel? {
        // The order of the type checks matters only for readability, because a null result falls
        // through to the else branch.
        return when {
            paymentTypeResult is SBP -> {
                val bank = paymentTypeResult.data?.bank
                // The schema has its leading "bank" removed before it is compared, so schema
                // "bankX" matches bank "X". When no member matches, or the bank is null and
                // nothing matches it, the row has a null bank name.
                val name = nspkMembers.firstOrNull { it.schema.removePrefix("bank") == bank }?.name

                PaymentTypeItemModel(
                    paymentType = OrderPaymentType.SBP,
                    cardNumber = null,
                    bankName = name,
                    mode = mode
                )
            }
            paymentTypeResult is Card -> {
                PaymentTypeItemModel(
                    paymentType = OrderPaymentType.CARD,
                    cardNumber = paymentTypeResult.data.maskedPan,
                    cardType = paymentTypeResult.data.cardType,
                    mode = mode
                )
            }
            // The row is still typed as CARD, but there is no card number or brand to show.
            paymentTypeResult is CardWithoutBinding -> {
                PaymentTypeItemModel(
                    paymentType = OrderPaymentType.CARD,
                    cardType = null,
                    cardNumber = null,
                    mode = mode
                )
            }
            else -> {
                // A null provider means there is no payment option at all, so no row is produced.
                if (provider == null) null
                else PaymentTypeItemModel(
                    paymentType = null,
                    cardNumber = null,
                    mode = mode
                )
            }
        }
    }
}
