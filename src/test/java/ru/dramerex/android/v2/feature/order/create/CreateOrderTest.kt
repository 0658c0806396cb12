package ru.dramerex.android.v2.feature.order.create

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.clickStarting
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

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
}
