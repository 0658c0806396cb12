/*
 * Builds a two-part price text: the first string in bold, then a single space, then the second
 * string struck through.
 */
package ru.dramerex.android.feature.cart.mapper

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import javax.inject.Inject

class StrikeThroughSpannableBuilder @Inject constructor() {

    fun buildSpannable(
            normalText: String,
            strikeThroughText: String
    ): Spannable = buildAmountWithDiscountSpannable(normalText, strikeThroughText)

    private fun buildAmountWithDiscountSpannable(
            normalText: String,
            strikeThroughText: String
    ): Spannable {
        // Inputs "A" and "B" give the text "A B", with the bold span on A and the strikethrough
        // span on B. The result is returned as a SpannableString, so callers can add further spans
        // over these same ranges.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.appendDiscount(normalText)
        spannableStringBuilder.append(" ")
        spannableStringBuilder.appendAmount(strikeThroughText)
        return SpannableString.valueOf(spannableStringBuilder)
    }

    private fun SpannableStringBuilder.appendAmount(formattedAmount: String) {
        append(formattedAmount, StrikethroughSpan(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private fun SpannableStringBuilder.appendDiscount(formattedAmountWithDiscount: String) {
        append(formattedAmountWithDiscount, StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}
