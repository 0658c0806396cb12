package ru.dramerex.android.v2.feature.order.create

import android.webkit.WebView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.R
import ru.dramerex.android.feature.card.create.dialog.CreateConnPayGwCardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.clickStarting
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.v2.feature.order.details.OrderDetailsBottomSheet

@RunWith(RobolectricTestRunner::class)
class CreateOrderTest {

    /** Checkout with a comment places the order; the SBP payment it starts stays unpaid. */
    @Test
    fun checkoutPlacesTheOrderAndItsPaymentStaysUnpaid() {
        val token = startSignedIn()
        addDishAndOpenCart()
        clickStarting("Оформить заказ")
        AppDriver.idleUntil { "Способ оплаты" in AppDriver.texts() }
        AppDriver.input("", "Позвоните у двери")
        clickStarting("Оплатить")
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        clickStarting("Оплатить")
        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it.matches(Regex("POST /api/v5/order/\\d+/pay/")) } }

        val orders = AppDriver.api("GET", "order/", token)
        assertTrue(orders.contains("\"comment\":\"Позвоните у двери\""))
        val pk = Regex("\"pk\":(\\d+),\"fulfillment_status\"").find(orders)!!.groupValues[1].toLong()
        val order = AppDriver.backend.state().order(pk)
        assertTrue(order.requiresPayment())
        assertFalse(order.isPaid)
    }

    /**
     * With the chain's card payments on the bank's async page (ConnPay), an order the bank confirms
     * on that page opens its details once the page returns to the app.
     */
    @Test
    fun cardPaymentConfirmedOnTheBankPageOpensTheOrder() {
        AppDriver.backend.state().setSetting("payment_provider", "connpay_async")
        try {
            val token = startSignedIn()
            addDishAndOpenCart()
            clickStarting("Оформить заказ")
            AppDriver.idleUntil { "Способ оплаты" in AppDriver.texts() }
            // SBP comes first: the card is chosen in the payment picker.
            AppDriver.click("СБП")
            AppDriver.idleUntil { "Картой" in AppDriver.texts() }
            AppDriver.click("Картой")
            AppDriver.idleUntil { "СБП" !in AppDriver.texts() }
            clickStarting("Оплатить")
            AppDriver.idleUntil { AppDriver.current is CreateConnPayGwCardActivity }

            val orders = AppDriver.api("GET", "order/", token)
            val pk = Regex("\"pk\":(\\d+),\"fulfillment_status\"").find(orders)!!.groupValues[1].toLong()
            AppDriver.backend.state().markPaid(pk)
            // The bank's page goes on to the return URL it was given.
            val page = AppDriver.current.findViewById<WebView>(R.id.web_view)!!
            val returnUrl = AppDriver.current.intent.getStringExtra("rurl")!!
            AppDriver.goTo(page, returnUrl)

            AppDriver.idleUntil { DashSteps.dialog<OrderDetailsBottomSheet>() != null }
            assertNull(DashSteps.dialog<CreateOrderBottomSheet>())
        } finally {
            AppDriver.backend.state().setSetting("payment_provider", "cloud_payments")
        }
    }
}
