/*
 * Data for one payment method row: icon resource, caption, payment result, background drawable and
 * mode. background is a var, so it can be changed in place and redrawn through
 * SelectablePaymentMethodItem.repopulate.
 */
package ru.dramerex.android.feature.order.create.recyclerview.item.paymentmethod

import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.service.dto.DramerexMode

data class SelectablePaymentMethodModel(
    val iconId: Int,
    val bottomText: String,
    val paymentTypeResult: PaymentTypeResult,
    var background: Int = R.drawable.bg_create_order_selectable_item,
    val mode: DramerexMode = DramerexMode.Regular,
) : BaseItemModel {
    override val layoutId: Int get() = R.layout.item_selectable_payment_method

    // background and mode are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this is SelectablePaymentMethodModel && other is SelectablePaymentMethodModel) {
            return other.iconId == iconId && other.bottomText == bottomText && other.paymentTypeResult == paymentTypeResult
        } else return false
    }

    /**
     * Hashes the same three fields that equals compares. Models that differ only in background or
     * mode are therefore equal and share a hash, and changing background leaves a model's hash
     * unchanged.
     */
    override fun hashCode(): Int {
        return iconId.hashCode() xor bottomText.hashCode() xor paymentTypeResult.hashCode()
    }
}
