package ru.dramerex.android.v2.feature.order.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.earlierPaidOrder
import ru.dramerex.android.testing.V2orderSteps.freshPhone
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.testing.V2orderSteps.tab

@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {

    /** Job 29: a past order from the history opens its details, read from the server. */
    @Test
    fun pastOrderShowsItsDetailsFromTheServer() {
        val phone = freshPhone()
        val pk = earlierPaidOrder(AppDriver.signIn(phone))
        AppDriver.backend.state().setOrderStatus(pk, 3)
        startSignedIn(phone)
        tab(3)
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Повторить заказ" in AppDriver.texts() }

        val number = AppDriver.backend.state().order(pk).number
        assertTrue(AppDriver.texts().containsAll(listOf("Заказ №$number", "Доставлен", "Наполеон", "1 шт.")))
        assertTrue("GET /api/v5/order/$pk/" in AppDriver.backend.state().requests())
    }
}
