/*
 * Puts a single dish into a new user's no-plates takeaway cart and taps the checkout button. It
 * expects the 800 ₽ minimum-amount sheet and no order to be sent.
 */
package ru.dramerex.android.feature.cart.minamount

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class CartMinAmountBottomSheetTest {

    @Test
    fun checkoutBelowTheMinimumShowsTheMinimumAmountSheet() {
        val (_, token) = MvpOrderSteps.newUser()
        AppDriver.api("PUT", "cart/?cart_type=wo_plates&delivery_type=takeaway", token, """[{"sku":1003,"count":1}]""")
        AppDriver.launch("https://cafe.example/cart/bez-tarelok")
        AppDriver.idleUntil { checkout() != null }

        AppDriver.click(checkout()!!)

        AppDriver.idleUntil { "Минимальная сумма заказа — 800 ₽" in AppDriver.texts() }
        // Every POST to /api/v5/order/ must be a pre-check, so no order was placed.
        assertTrue(MvpOrderSteps.requestsWith("POST /api/v5/order/").none { "pre/check" !in it })
    }

    /**
     * The button's label starts with either text, so both are accepted; the result is null until
     * the button appears.
     */
    private fun checkout() = AppDriver.texts().lastOrNull { it.startsWith("Оформить заказ") || it.startsWith("До минимальной суммы") }
}
