/*
 * Pays an unpaid order through the payment dialog. It checks that the pay button shows the price,
 * picks a bank in the list the first tap opens, and taps pay again. It then waits for the pay
 * request and the awaiting-confirmation status, and reads the order back through the API to check
 * the recorded payment type. The backend must still hold the order unpaid, since no confirmation
 * arrives in the test.
 */
package ru.dramerex.android.feature.orderpayment

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class OrderPaymentDialogTest {

    @Test
    fun unpaidOrderFromHistoryIsPaidBySbpWithAChosenBank() {
        val (_, token) = MvpOrderSteps.newUser()
        val order = MvpOrderSteps.unpaidOrder(token)
        MvpOrderSteps.openPayment()
        // Price and ruble sign are joined by a non-breaking space, so the label with a plain space
        // would not match; the label itself is the failure message.
        assertTrue(MvpOrderSteps.payButton()!!, "390\u00A0₽" in MvpOrderSteps.payButton()!!)

        AppDriver.click(MvpOrderSteps.payButton()!!)
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        // The same button is tapped twice: first to open the bank list, then, with a bank chosen,
        // to pay.
        AppDriver.click(MvpOrderSteps.payButton()!!)

        // Matches any recorded request whose text contains this order's pay path.
        AppDriver.idleUntil { MvpOrderSteps.requestsWith("/order/$order/pay/").isNotEmpty() }
        AppDriver.idleUntil { "Ожидает подтверждения оплаты" in AppDriver.texts() }
        val sent = JsonParser.parseString(AppDriver.api("GET", "order/$order/", token)).asJsonObject
        assertEquals("12", sent["payment"].asJsonObject["payment_type"].asString)
        // The backend's own record, not the app's status text, decides that the order is still
        // unpaid.
        assertFalse(AppDriver.backend.state().order(order.toLong()).isPaid)
    }
}
