/*
 * Signs in a user with a fresh phone and opens the restaurants deep link. It walks from the list
 * to a restaurant's details, then through the booking sheet's date, time, name and guest steps. It
 * expects the success screen and a reservation POST recorded by the backend. Each idleUntil waits
 * for the next screen's text first, so every click targets text already shown.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2venueSteps
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListActivity

@RunWith(RobolectricTestRunner::class)
class RestaurantBookingBottomSheetTest {

    @Test
    fun bookTableSendsReservationAndShowsSuccess() {
        val phone = AppDriver.freshPhone()
        AppDriver.signIn(phone)
        AppDriver.launch("https://cafe.example/restaurants")
        AppDriver.idleUntil { AppDriver.current is RestaurantsListActivity && "Кафе на Арбате" in AppDriver.texts() }
        AppDriver.click("Кафе на Арбате")
        AppDriver.idleUntil { AppDriver.current is RestaurantDetailsActivity && "Забронировать" in AppDriver.texts() }
        AppDriver.click("Забронировать")
        AppDriver.idleUntil { "Завтра" in AppDriver.texts() }
        // Tomorrow's first slot: today's may be over by the time the request is sent.
        AppDriver.click("Завтра")
        // Takes the first HH:MM-shaped text listed after the label "Послезавтра", so the order of
        // texts() decides the slot: with ["Завтра", "Послезавтра", "10:00", "10:30"] it clicks
        // 10:00.
        AppDriver.click(AppDriver.texts().dropWhile { it != "Послезавтра" }.first { Regex("\\d\\d:\\d\\d").matches(it) })
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Как к вам обращаться?" in AppDriver.texts() }

        V2venueSteps.inputInto("Имя", "Анна")
        AppDriver.click("2")
        AppDriver.click("Забронировать")

        AppDriver.idleUntil { "На главную" in AppDriver.texts() }
        assertTrue("Спасибо! Наш сотрудник свяжется с вами для подтверждения брони" in AppDriver.texts())
        // Requests are kept as "METHOD path" strings, and contains matches whole entries, so a
        // query string appended to the path would not match.
        assertTrue(AppDriver.backend.state().requests().contains("POST /api/v5/profile/reservation/"))
    }
}
