/*
 * Rates a past order from its details with four stars and a comment, then checks three results:
 * the PUT to the rating endpoint keyed by the order's number, the comment stored on the backend
 * order, and an API that no longer lists the order for review while reporting rating 4.
 */
package ru.dramerex.android.v2.feature.order.rate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.fillField
import ru.dramerex.android.testing.V2orderSteps.openPastOrderDetails
import ru.dramerex.android.testing.V2orderSteps.tapStar

@RunWith(RobolectricTestRunner::class)
class RateOrderTest {

    /** Stars and a comment on a handed-over order's details, sent with «Отправить»; the server stops asking. */
    @Test
    fun starsAndACommentOnAPastOrderAreSent() {
        val (pk, token) = openPastOrderDetails()
        // The rating endpoint is keyed by the order's number, not its pk, so both are kept.
        val number = AppDriver.backend.state().order(pk).number

        tapStar(4)
        AppDriver.idleUntil { "Отправить" in AppDriver.texts() }
        fillField(0, "Остыл в дороге")
        AppDriver.click("Отправить")
        AppDriver.idleUntil { "PUT /api/v5/order/rating/$number/" in AppDriver.backend.state().requests() }
        assertEquals("Остыл в дороге", AppDriver.backend.state().order(pk).review()["comment"].asString)

        assertEquals("[]", AppDriver.api("GET", "order/required/review/", token))
        val order = AppDriver.api("GET", "order/$pk/", token)
        assertTrue(order, order.contains("\"rating\":4"))
    }
}
