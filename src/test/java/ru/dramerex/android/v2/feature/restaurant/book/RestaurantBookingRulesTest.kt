/*
 * Opens the booking form the same way as the success test but leaves the name empty. It then
 * checks that the form shows its required-name error while the backend's count of reservation
 * POSTs stays the same.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity

/**
 * The booking form's own checks. Apart from [RestaurantBookingBottomSheetTest] because a second
 * start of the app in one JVM stays on the splash here (its finished loading never recomposes).
 */
@RunWith(RobolectricTestRunner::class)
class RestaurantBookingRulesTest {

    @Test
    fun bookingWithoutNameIsRefusedBeforeAnyRequest() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/restaurants")
        AppDriver.idleUntil { AppDriver.current is RestaurantsListActivity && "Кафе на Арбате" in AppDriver.texts() }
        AppDriver.click("Кафе на Арбате")
        AppDriver.idleUntil { AppDriver.current is RestaurantDetailsActivity && "Забронировать" in AppDriver.texts() }
        AppDriver.click("Забронировать")
        AppDriver.idleUntil { "Завтра" in AppDriver.texts() }
        AppDriver.click(AppDriver.texts().dropWhile { it != "Послезавтра" }.first { Regex("\\d\\d:\\d\\d").matches(it) })
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Как к вам обращаться?" in AppDriver.texts() }
        // Compares counts instead of expecting zero, because the shared backend state can already
        // hold reservations from earlier requests.
        val sent = AppDriver.backend.state().requests().count { it == "POST /api/v5/profile/reservation/" }

        AppDriver.click("Забронировать")

        AppDriver.idleUntil { "Имя пользователя обязательно для оформления брони" in AppDriver.texts() }
        // Equal counts mean the form refused the booking without a request. The wait for the error
        // above ensures the tap was handled before counting.
        assertEquals(sent, AppDriver.backend.state().requests().count { it == "POST /api/v5/profile/reservation/" })
    }
}
