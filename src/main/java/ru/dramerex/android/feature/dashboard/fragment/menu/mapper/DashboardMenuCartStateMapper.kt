/*
 * Builds the menu screen's cart summary from the cart and an optional pre-check response. The
 * count text is a plural string resource filled with the dish count. The price adds a calculated
 * delivery cost to the discounted amount only for delivery orders. The A/B test type in profile
 * storage sets the basket flag, and the cart type picks the coffee mode. An empty cart yields
 * null, so no summary state exists for it.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.calculateDishesCount
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator

class DashboardMenuCartStateMapper @Inject constructor(
    private val priceFormatter: PriceFormatter,
    private val resourcesWrapper: ResourcesWrapper,
    private val profileStorage: ProfileStorage,
    private val deliveryPriceCalculator: DeliveryPriceCalculator
) {
    fun map(cart: Cart, preCheckResponse: PreCheckResponse?): DashboardMenuCartState? {

        // A null or empty item list returns null rather than a zero-count summary.
        if (cart.items.isNullOrEmpty()) return null

        val text = getText(cart)

        // The price stays null when there is no pre-check response or when it carries no
        // discounted amount.
        val cartAmount =
            preCheckResponse?.amountWithDiscount?.let {

                val deliveryPrice =
                    if (preCheckResponse.deliveryType == DeliveryType.DELIVERY) {
                        deliveryPriceCalculator.calculate(
                            preCheckResponse = preCheckResponse,
                        )
                    } else {
                        // Non-delivery orders add nothing, so the formatted price is the
                        // discounted amount alone.
                        0
                    }

                priceFormatter.format(it + deliveryPrice)
            }

        val isBasketEnable =
            !profileStorage.abTestType.equals("NoBasketPrice")

        val coffeeType =
            if (cart.cartType == CartType.BEZ_TARELOK) {
                DramerexMode.BezTarelok
            } else {
                DramerexMode.Regular
            }

        return DashboardMenuCartState(
            text = text,
            price = cartAmount,
            isPriceVisible = isBasketEnable,
            mode = coffeeType,
        )
    }

    fun getText(cart: Cart): String {

        val cartCount = cart.calculateDishesCount()

        // The dish count chooses the plural form. String.format then inserts the same count into
        // that form's placeholder, so 3 dishes picks the form for 3 and fills it with 3.
        val rawText =
            resourcesWrapper.getQuantityString(
                R.plurals.bottomsheet_cart_size,
                cart.calculateDishesCount(),
            )

        return String.format(rawText, cartCount)
    }
}
