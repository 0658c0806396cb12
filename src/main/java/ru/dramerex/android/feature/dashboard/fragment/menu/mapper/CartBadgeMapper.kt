/*
 * Turns a possibly null cart into the icon badge's visibility and label by counting its dishes and
 * capping the label at nine.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper

import javax.inject.Inject

import ru.dramerex.android.feature.cart.customview.IconBadgeViewModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.calculateDishesCount

private const val MAX_COUNT = 9

class CartBadgeMapper @Inject constructor() {

    /**
     * A null cart gives a hidden badge with empty text. A cart with zero dishes is also hidden,
     * but its text is "0".
     */
    fun map(cart: Cart?): IconBadgeViewModel {
        return IconBadgeViewModel(
            isVisible = cart != null && cartIsNotEmpty(cart),
            text = buildText(cart),
        )
    }

    private fun cartIsNotEmpty(cart: Cart) = cart.calculateDishesCount() != 0

    private fun buildText(cart: Cart?): String {
        if (cart == null) return ""
        val count = cart.calculateDishesCount()
        // A count of 10 or more shows as "9+", while a count of 7 shows as "7".
        return if (count > MAX_COUNT) {
            "$MAX_COUNT+"
        } else {
            count.toString()
        }
    }
}
