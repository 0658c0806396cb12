/*
 * Opens a past order's details through openPastOrderDetails and checks the texts against the
 * backend's order: its number, the delivered status, the dish line with quantity and price, and a
 * GET of that order's endpoint.
 */
package ru.dramerex.android.v2.feature.order.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.openPastOrderDetails

@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {

    /** A past order from the history opens its details, read from the server. */
    @Test
    fun pastOrderShowsItsDetailsFromTheServer() {
        val (pk, _) = openPastOrderDetails()

        val number = AppDriver.backend.state().order(pk).number
        assertTrue(AppDriver.texts().containsAll(listOf("Заказ №$number", "Доставлен", "Наполеон", "1 шт.", "390\u00A0₽")))
        assertTrue("GET /api/v5/order/$pk/" in AppDriver.backend.state().requests())
    }
}
