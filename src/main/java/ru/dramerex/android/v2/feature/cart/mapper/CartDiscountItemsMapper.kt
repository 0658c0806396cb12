/*
 * Converts discount responses into cart discount rows and drops those whose value is zero. A plain
 * discount shows its name and formatted value with no icon. A promo-code entry shows the code
 * itself, an empty price and a trash icon.
 */
package ru.dramerex.android.v2.feature.cart.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.feature.cart.service.dto.DiscountResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.v2.feature.cart.CartDiscountItemModel

class CartDiscountItemsMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) {

    fun map(discounts: List<DiscountResponse>): List<CartDiscountItemModel> {
        // Only a value of exactly 0 is dropped; negative or positive values are kept.
        return discounts.mapNotNull { if (it.value != 0) {map(it)} else null }
    }

    private fun map(discountResponse: DiscountResponse): CartDiscountItemModel {
        // Both the label prefix and the text after it depend on whether promoCode is null: a plain
        // discount uses its name, a promo entry uses the code.
        return CartDiscountItemModel(
            title = "${if (discountResponse.promoCode == null) "Скидка:" else "Промо:"} ${if (discountResponse.promoCode == null) discountResponse.name else discountResponse.promoCode}",
            value = if (discountResponse.promoCode == null) priceFormatter.format(
                discountResponse.value
            ) else "",
            promoCode = discountResponse.promoCode,
            iconRes = getIconRes(discountResponse)
        )
    }

    /**
     * An icon is set only for promo-code entries; plain discounts get null.
     */
    private fun getIconRes(discountResponse: DiscountResponse): Int? {
        return if (discountResponse.promoCode == null) null else R.drawable.ic_trash
    }

}
