/*
 * From a past order's details, taps «Повторить заказ» and expects DashboardActivity with the cart
 * refilled through the server's repeat endpoint: one Наполеон and a checkout button.
 */
package ru.dramerex.android.v2.feature.order.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.openPastOrderDetails

@RunWith(RobolectricTestRunner::class)
class RepeatOrderTest {

    /** "Повторить заказ" on a past order asks the server to repeat it and opens the refilled cart. */
    @Test
    fun repeatFillsTheCartFromThePastOrder() {
        openPastOrderDetails()

        AppDriver.click("Повторить заказ")
        // The checkout button is matched by prefix because its text can go on after «Оформить
        // заказ».
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && AppDriver.texts().any { it.startsWith("Оформить заказ") } }

        assertTrue("POST /api/v5/order/repeat/" in AppDriver.backend.state().requests())
        assertTrue(AppDriver.texts().containsAll(listOf("Корзина", "1 блюдо", "Наполеон")))
    }
}
