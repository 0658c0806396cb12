/*
 * Turns cart discounts into title/value rows for the cart list. The public map handles each
 * discount in turn. It yields null for a takeaway discount whose value is zero and passes every
 * other discount to the private map, which builds one TitleValueItemModel. Promo-code discounts
 * get a left icon and a mode-dependent tint; ordinary discounts get neither.
 */
package ru.dramerex.android.feature.cart.mapper

import android.text.SpannableString
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.cart.recyclerview.item.titlevalue.TitleValueItemModel
import ru.dramerex.android.feature.cart.service.dto.DiscountResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.DramerexMode

private const val DISCOUNT_TAKEAWAY = "takeaway"

class DiscountResponseMapper @Inject constructor(
        private val priceFormatter: PriceFormatter
) {

    /**
     * The result has exactly one entry per input discount, in input order, so callers must drop
     * the null entries themselves. verticalPadding defaults to 10 and becomes the row's
     * verticalMargin.
     */
    fun map(discounts: List<DiscountResponse>,
            mode: DramerexMode,
            verticalPadding: Int = 10
    ): List<BaseItemModel?> = discounts.map {
        if (it.discountKey == DISCOUNT_TAKEAWAY && it.value == 0) {
            null
        } else {
            map(it, mode, verticalPadding)
        }
    }

    private fun map(
            discountResponse: DiscountResponse,
            mode: DramerexMode,
            verticalPadding: Int
    ): BaseItemModel {

        // A non-null promoCode marks a promo row: the title shows the code after the promo prefix
        // and the value stays empty. Other discounts show their name after the discount prefix,
        // with the value formatted with currency.
        val isPromo = discountResponse.promoCode != null

        val title = "${if (isPromo) "Промо:" else "Скидка:"} ${if (isPromo) discountResponse.promoCode else discountResponse.name}"
        val value = if (discountResponse.promoCode != null) "" else priceFormatter.format(discountResponse.value, appendCurrency = true)

        return TitleValueItemModel(
                title = title,
                value = value,
                titleSpanned = SpannableString(title),
                valueSpanned = SpannableString(value),
                leftIconRes = getLeftIconRes(discountResponse),
                leftIconTint = getLeftIconTint(discountResponse, mode),
                verticalPadding = verticalPadding
        )
    }

    private fun getLeftIconTint(
            discountResponse: DiscountResponse,
            mode: DramerexMode
    ): Int? =
            if (discountResponse.promoCode == null)
                null
            else when (mode) {
                DramerexMode.BezTarelok -> R.color.bez_tarelok_primary
                else -> R.color.primary
            }

    private fun getLeftIconRes(discountResponse: DiscountResponse): Int? =
            if (discountResponse.promoCode == null)
                null
            else R.drawable.ic_trash
}
