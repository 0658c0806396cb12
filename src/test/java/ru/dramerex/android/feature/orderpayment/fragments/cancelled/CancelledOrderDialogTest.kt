/*
 * Repeats an order that went unpaid past its deadline and checks that it lands in the regular
 * cart. After the order is aged and the app launched, the repeat button must send the repeat
 * request and open the cart bottom sheet. The cart read back through the API must then hold the
 * ordered SKU first.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class CancelledOrderDialogTest {

    @Test
    fun orderUnpaidPastItsDeadlineIsRepeatedIntoTheCart() {
        val (_, token) = MvpOrderSteps.newUser()
        val order = MvpOrderSteps.unpaidOrder(token, sku = 2001)
        // The regular cart is emptied so its first item afterwards can only come from the repeat.
        AppDriver.api("DELETE", "cart/?cart_type=regular", token)
        // The 20 minutes to pay have passed.
        AppDriver.backend.state().ageOrder(order.toLong(), 21)
        AppDriver.launch()

        AppDriver.idleUntil { "Повторить заказ" in AppDriver.texts() }
        AppDriver.click("Повторить заказ")

        AppDriver.idleUntil { MvpOrderSteps.requestsWith("POST /api/v5/order/repeat/").isNotEmpty() }
        // The cart sheet is found by its class-name tag in the current activity's fragment
        // manager.
        AppDriver.idleUntil {
            (AppDriver.current as FragmentActivity).supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.name) != null
        }
        val cart = JsonParser.parseString(AppDriver.api("GET", "cart/?cart_type=regular", token)).asJsonObject["items"].asJsonArray
        // Only the first item is checked, against the SKU the order was made with.
        assertEquals(2001, cart[0].asJsonObject["sku"].asInt)
    }
}
