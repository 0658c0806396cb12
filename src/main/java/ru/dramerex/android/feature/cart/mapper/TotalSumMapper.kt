/*
 * Builds the order-total row for the cart and payment screens as a TitleValueItemModel. The title
 * is bold, and the value is a formatted price in bold with the cart_total_sum color. Both map
 * overloads build the value through buildAmountWithNoDiscountPair. The first overload takes the
 * amount from a pre-check plus a caller-supplied title; the second reads its title from string
 * resources. buildAmountWithDiscountPair lays out a discounted price beside the struck-through
 * original, with colors chosen by mode.
 */
package ru.dramerex.android.feature.cart.mapper

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItemModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.DramerexMode

class TotalSumMapper @Inject constructor(
        private val resourcesWrapper: ResourcesWrapper,
        private val priceFormatter: PriceFormatter,
        private val strikeThroughSpannableBuilder: StrikeThroughSpannableBuilder
) {

    fun map(
            preCheck: PreCheckResponse,
            loyaltyAmount: Int = 0,
            title: String,
            mode: DramerexMode
    ): BaseItemModel {
        val boldSpannableTitle = SpannableString(title)
        boldSpannableTitle.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        // The row's value is built from preCheck.amount.
        val amount = getAmount(preCheck)
        getAmountWithDiscount(preCheck, loyaltyAmount)
        val (value, spannableValueString) = buildAmountWithNoDiscountPair(amount)

        return TitleValueItemModel(
                title = title,
                value = value,
                titleSpanned = boldSpannableTitle,
                valueSpanned = spannableValueString,
                mode = mode
        )
    }

    fun map(amount: Int, amountWithDiscount: Int, mode: DramerexMode): BaseItemModel {
        val title = resourcesWrapper.getString(R.string.order_payment_order_amount)
        val boldSpannableTitle = SpannableString(title)
        boldSpannableTitle.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val (value, spannableValueString) = buildAmountWithNoDiscountPair(amount)

        return TitleValueItemModel(
                title = title,
                value = value,
                titleSpanned = boldSpannableTitle,
                valueSpanned = spannableValueString,
                mode = mode
        )
    }

    /**
     * loyaltyAmount is multiplied by 100 before it is subtracted from amountWithDiscount. For
     * example, amountWithDiscount 50000 and loyaltyAmount 120 give 50000 - 12000 = 38000. No lower
     * bound is applied, so a large loyaltyAmount yields a negative result.
     */
    fun getAmountWithDiscount(preCheck: PreCheckResponse, loyaltyAmount: Int): Int =
            preCheck.amountWithDiscount - loyaltyAmount * 100

    private fun getAmount(preCheck: PreCheckResponse) =
            preCheck.amount

    /**
     * The price is formatted once for the plain string and again for the spannable. Both spans run
     * from 0 to the plain string's length, so the two formatted texts must match for the spans to
     * cover the whole value. The plain text becomes value and the styled copy becomes
     * valueSpannable.
     */
    private fun buildAmountWithNoDiscountPair(amount: Int): Pair<String, SpannableString> {
        val amountNoDiscountValueString = priceFormatter.format(amount)
        val amountNoDiscountValueSpannable = SpannableString(priceFormatter.format(amount))
        amountNoDiscountValueSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, amountNoDiscountValueString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        amountNoDiscountValueSpannable.setSpan(ForegroundColorSpan(resourcesWrapper.getColor(R.color.cart_total_sum)),
                0,
                amountNoDiscountValueString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return Pair(amountNoDiscountValueString, amountNoDiscountValueSpannable)
    }

    private fun buildAmountWithDiscountPair(
            amount: Int,
            amountWithDiscount: Int,
            mode: DramerexMode
    ): Pair<String, Spannable> {
        // BezTarelok mode colors the discounted price with its own primary color; every other mode
        // uses R.color.second.
        val amountColorId = when (mode) {
            DramerexMode.BezTarelok -> R.color.bez_tarelok_primary
            else -> R.color.second
        }

        val amountNoDiscountValueString = priceFormatter.format(amount)
        val amountWithDiscountValueString = priceFormatter.format(amountWithDiscount)

        // The plain string mirrors the spannable layout: the discounted price, one space, then the
        // original price.
        val amountWithDiscountValue = amountWithDiscountValueString + " " + amountNoDiscountValueString

        val amountWithDiscountValueSpannable = strikeThroughSpannableBuilder.buildSpannable(amountWithDiscountValueString,
                amountNoDiscountValueString)
        amountWithDiscountValueSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, amountWithDiscountValueString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        amountWithDiscountValueSpannable.setSpan(ForegroundColorSpan(resourcesWrapper.getColor(amountColorId)),
                0,
                amountWithDiscountValueString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // The secondary-text span starts at the discounted length + 1 to skip the separating
        // space. With a 4-character discounted price it covers index 5 to the end, which is the
        // struck-through original.
        amountWithDiscountValueSpannable.setSpan(ForegroundColorSpan(resourcesWrapper.getColor(R.color.secondary_text)),
                amountWithDiscountValueString.length + 1,
                amountWithDiscountValueSpannable.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return Pair(amountWithDiscountValue, amountWithDiscountValueSpannable)
    }
}
