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
        openPayment()

        AppDriver.click(payButton()!!)
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        AppDriver.click(payButton()!!)

        AppDriver.idleUntil { MvpOrderSteps.requestsWith("/order/$order/pay/").isNotEmpty() }
        AppDriver.idleUntil { "Ожидает подтверждения оплаты" in AppDriver.texts() }
        val sent = JsonParser.parseString(AppDriver.api("GET", "order/$order/", token)).asJsonObject
        assertEquals("12", sent["payment"].asJsonObject["payment_type"].asString)
        assertFalse(AppDriver.backend.state().order(order.toLong()).isPaid)
    }

    private fun openPayment() {
        AppDriver.launch("https://cafe.example/profile")
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Ожидает оплаты" in AppDriver.texts() }
        AppDriver.click("Ожидает оплаты")
        AppDriver.idleUntil { payButton() != null }
    }

    private fun payButton() = AppDriver.texts().lastOrNull { it.startsWith("Оплатить") && it.endsWith("₽") }
}
