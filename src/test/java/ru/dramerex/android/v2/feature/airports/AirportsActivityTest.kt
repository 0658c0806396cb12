/*
 * Follows the /airports link through airport, departure zone, restaurant and pickup time, then
 * checks the airport restaurant's own menu and the request behind it. Each choice waits for the
 * text of the next screen before tapping, and the restaurant list needs scrolling before its café
 * is visible.
 */
package ru.dramerex.android.v2.feature.airports

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2venueSteps

/**
 * The tall screen qualifier on the next line leaves room for more of the list, though the test
 * still scrolls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AirportsActivityTest {

    @Test
    fun airportsLinkPicksAirportZoneRestaurantAndTimeThenShowsItsMenu() {
        AppDriver.launch("https://cafe.example/airports")
        AppDriver.idleUntil { AppDriver.current is AirportsActivity && "Домодедово" in AppDriver.texts() }
        // No restaurant list is shown until an airport and a zone are picked.
        assertTrue("Выберите ресторан" !in AppDriver.texts())

        AppDriver.click("Домодедово")
        AppDriver.idleUntil { "Выберите зону вылета в аэропорту «Домодедово», чтобы увидеть рестораны" in AppDriver.texts() }
        AppDriver.click("Вылеты по России")

        // Every poll scrolls every list by 300 px and then looks again, so the café is found even
        // when it starts below the visible area.
        AppDriver.idleUntil { V2venueSteps.scroll(300f); "Кафе в Домодедово" in AppDriver.texts() }
        assertTrue("Аэропорт Домодедово, Российская зона вылета, 2 этаж" in AppDriver.texts())

        AppDriver.click("Кафе в Домодедово")
        // The first pickup slot still free today.
        AppDriver.idleUntil { "Время самовывоза" in AppDriver.texts() }
        // Taps the first text shaped like a time range, for example "10:00 - 10:30", which is the
        // first slot offered.
        AppDriver.click(AppDriver.texts().first { Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d").matches(it) })
        AppDriver.click("Готово")
        AppDriver.idleUntil { "Кафе в Домодедово" in AppDriver.texts() && "Сырники со сметаной" in AppDriver.texts() }
        // The airport restaurant's own menu: no omelette, which only the city's cafés serve.
        assertTrue(AppDriver.texts().toString(), "Каша овсяная с ягодами" in AppDriver.texts() && "Омлет с ветчиной и сыром" !in AppDriver.texts())
        // Prices carry a no-break space between the number and the rouble sign.
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { "390\u00A0₽" in it })
        // The menu must be loaded for restaurant 101 with an airport parameter in the same
        // request.
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/?restaurant_id=101") && "airport=" in it })
    }
}
