/*
 * Opens the payment dialog for an unpaid order, then changes the order's status to 4 on the
 * backend without the app knowing. Paying must then show the server's cancellation message and
 * leave the order unpaid.
 */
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
        MvpOrderSteps.openPayment()
        // Set only after the dialog has loaded, so the screen still offers payment and the refusal
        // has to come from the pay request.
        AppDriver.backend.state().setOrderStatus(order.toLong(), 4)

        AppDriver.click(MvpOrderSteps.payButton()!!)
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        AppDriver.click(MvpOrderSteps.payButton()!!)

        AppDriver.idleUntil { "Заказ отменён." in AppDriver.texts() }
        // The backend's record confirms that no payment went through.
        assertFalse(AppDriver.backend.state().order(order.toLong()).isPaid)
    }
}
