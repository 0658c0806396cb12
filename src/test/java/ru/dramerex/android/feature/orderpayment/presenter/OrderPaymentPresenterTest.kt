package ru.dramerex.android.feature.orderpayment.presenter

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class OrderPaymentPresenterTest {

    @Test
    fun payingAnOrderCancelledMeanwhileShowsTheServersReason() {
        val (_, token) = MvpOrderSteps.newUser()
        val order = MvpOrderSteps.unpaidOrder(token)
        openPayment()
        AppDriver.backend.state().setOrderStatus(order.toLong(), 4)

        AppDriver.click(payButton()!!)
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        AppDriver.click(payButton()!!)

        AppDriver.idleUntil { "Заказ отменён." in AppDriver.texts() }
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
