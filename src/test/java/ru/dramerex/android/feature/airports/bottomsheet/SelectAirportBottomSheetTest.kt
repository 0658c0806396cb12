/*
 * Opens an empty airport cart for a new user and picks an airport, a departure zone and a
 * restaurant in the sheet. The test passes once the backend sees the order pre-check request.
 */
package ru.dramerex.android.feature.airports.bottomsheet

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
// A tall screen, so the sheet's lazy list composes the restaurants under the zone choice.
@Config(qualifiers = "w411dp-h1600dp")
class SelectAirportBottomSheetTest {

    @Test
    fun anEmptyAirportCartChoosesAnAirportRestaurantByItsDepartureZone() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/cart/airport")
        AppDriver.idleUntil { "Выбрать способ получения" in AppDriver.texts() }

        AppDriver.click("Выбрать способ получения")

        AppDriver.idleUntil { "Выберите аэропорт" in AppDriver.texts() }
        // Both airports and both departure zones are listed before any choice is made.
        assertTrue(AppDriver.texts().containsAll(listOf("Шереметьево", "Домодедово", "Вылеты по России", "Международные вылеты")))
        AppDriver.click("Домодедово")
        // Picking an airport alone shows a prompt to choose a zone, not restaurants yet.
        AppDriver.idleUntil { "Выберите зону вылета в аэропорту «Домодедово», чтобы увидеть рестораны" in AppDriver.texts() }

        AppDriver.click("Вылеты по России")
        AppDriver.idleUntil { "Кафе в Домодедово" in AppDriver.texts() }
        AppDriver.click("Кафе в Домодедово")
        // No assertion follows: the test passes when choosing the restaurant has sent POST
        // /api/v5/order/pre/check/.
        AppDriver.idleUntil { "POST /api/v5/order/pre/check/" in AppDriver.backend.state().requests() }
    }
}
