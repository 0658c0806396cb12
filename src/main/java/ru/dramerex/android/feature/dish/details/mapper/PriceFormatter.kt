/*
 * Formats an integer price in kopecks as rubles with space-grouped thousands. Two-digit kopecks
 * appear only when nonzero, and an optional non-breaking space and ruble sign follow. One shared
 * StringBuilder is cleared on each call, so calls on the same instance must not overlap.
 */
package ru.dramerex.android.feature.dish.details.mapper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject
import kotlin.math.abs

class PriceFormatter @Inject constructor(){

    private val stringBuilder = StringBuilder()

    fun format(
        price: Int,
        appendCurrency: Boolean = true,
        appendPositiveSign: Boolean = false,
        appendNegativeSign: Boolean = false
    ): String {

        stringBuilder.clear()
        // Example: 123456 gives 1234 rubles and 56 kopecks, formatted as 1 234.56 ₽.
        val rubles = price / 100
        val kopecks = abs(price % 100)
        if (price < 0 && rubles == 0) {
            stringBuilder.append("-")
        }
        stringBuilder.append(addSpaces(rubles))
        if (kopecks != 0) {
            stringBuilder.append("." + kopecks.toString().padStart(2, '0'))
        }
        if (appendCurrency) {
            stringBuilder.append("\u00A0\u20BD")
        }
        // Signs are added only when rubles is above zero, so amounts under one ruble never get a
        // sign.
        if (rubles > 0 && appendPositiveSign) {
            stringBuilder.insert(0, "+")
        }
        if (rubles > 0 && appendNegativeSign) {
            stringBuilder.insert(0, "-")
        }
        return stringBuilder.toString()
    }

    private fun addSpaces(value: Int): String {
        val symbols = DecimalFormatSymbols.getInstance(Locale("Ru"))
        symbols.setGroupingSeparator(' ')
        val f = DecimalFormat("#,###", symbols)
        return f.format(value)
    }


}
