/*
 * Creates an earlier order for a fresh user, starts the app signed in as that user and opens the
 * order history from the profile tab. OrderHistoryActivity must list the order as awaiting
 * payment, with its takeaway restaurant address and price, fetched as page 1.
 */
package ru.dramerex.android.v2.feature.order.history

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.earlierOrder
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.testing.AppDriver.tab
import ru.dramerex.android.testing.AppDriver.freshPhone

@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {

    /** PROFILE -> "История заказов" lists the user's orders from the server. */
    @Test
    fun historyListsTheUsersOrders() {
        val phone = freshPhone()
        // The order is created with the token from signIn before startSignedIn, so the history has
        // an entry when it first loads.
        earlierOrder(AppDriver.signIn(phone))
        startSignedIn(phone)
        tab(3)
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Ожидает оплаты" in AppDriver.texts() }

        assertTrue(AppDriver.current is OrderHistoryActivity)
        // The first argument prints every on-screen text when the list does not match.
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().containsAll(listOf("Навынос", "Кафе на Тверской, Москва, Тверская ул., 18", "390\u00A0₽")))
        assertTrue("GET /api/v5/order/?page=1" in AppDriver.backend.state().requests())
    }
}
