package ru.dramerex.android.feature.orderpayment.fragments.paymenttype

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps
import ru.dramerex.android.testing.V2orderSteps.fillCard

// A tall screen: the payment dialog's list lays out its payment row only when it fits on screen.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class PaymentTypeBottomsheetTest {

    /** An unpaid order's SBP is switched to a new card, which goes to the bank and waits for 3-D Secure; the order stays unpaid. */
    @Test
    fun unpaidOrderSwitchedFromSbpToANewCard() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        val pk = MvpOrderSteps.unpaidOrder(token)
        MvpOrderSteps.openPayment()
        AppDriver.idleUntil { "СБП" in AppDriver.texts() }

        AppDriver.click("СБП")
        AppDriver.idleUntil { "Новая карта" in AppDriver.texts() }
        AppDriver.click("Новая карта")
        AppDriver.idleUntil { "Номер карты" in AppDriver.texts() }
        fillCard()
        AppDriver.idleUntil { "Оплатить" in AppDriver.texts() }
        AppDriver.click("Оплатить")

        AppDriver.idleUntil { "3-D Secure" in AppDriver.texts() }
        assertTrue("PUT /api/v5/cloud-payments/card/" in AppDriver.backend.state().requests())
        assertFalse(AppDriver.backend.state().order(pk.toLong()).isPaid)
    }
}
