/*
 * Retries an SBP payment that was started but never confirmed. The test posts a pay request itself
 * to stand for the earlier attempt, opens the order's details from the home screen, confirms the
 * retry prompt, picks a bank and pays again. It then expects exactly two pay requests for the
 * order on the backend and the order still unpaid.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class RepeatOrderPaymentBottomSheetTest {

    /** An SBP payment the bank never confirmed is paid again from the order's details on HOME. */
    @Test
    fun unconfirmedSbpPaymentIsRetriedFromTheOrderDetails() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        val pk = MvpOrderSteps.unpaidOrder(token)
        // An earlier SBP attempt: the bank app was opened, but the payment never came.
        AppDriver.api("POST", "order/$pk/pay/", token, """{"payment_type":"12","payment_provider":"sber_sbp_async"}""")
        AppDriver.launch()
        AppDriver.idleUntil { "Ожидает подтверждения оплаты" in AppDriver.texts() }
        // Opens the details of the order shown as awaiting payment confirmation.
        AppDriver.click("Открыть")
        AppDriver.idleUntil { "Повторить оплату" in AppDriver.texts() }

        // The same label is both the details button and the prompt's confirm button, hence the
        // second identical click once the prompt shows.
        AppDriver.click("Повторить оплату")
        AppDriver.idleUntil { "Точно повторить оплату?" in AppDriver.texts() }
        AppDriver.click("Повторить оплату")
        // The wait ends once payButton returns a label rather than null.
        AppDriver.idleUntil { MvpOrderSteps.payButton() != null }
        AppDriver.click(MvpOrderSteps.payButton()!!)
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        AppDriver.click(MvpOrderSteps.payButton()!!)

        // Two requests: the one posted directly above and the retry made through the app.
        AppDriver.idleUntil { AppDriver.backend.state().requests().count { it == "POST /api/v5/order/$pk/pay/" } == 2 }
        assertFalse(AppDriver.backend.state().order(pk.toLong()).isPaid)
    }
}
