/*
 * Opens the restaurants deep link without signing in and walks list, map, back, details and menu.
 * Each step waits for the expected activity and a text, so it runs only once the previous screen
 * is shown. At the end it checks that the menu asked the server for dishes of the chosen
 * restaurant.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2venueSteps
import ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsActivity
import ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapActivity

@RunWith(RobolectricTestRunner::class)
class RestaurantsListActivityTest {

    @Test
    fun restaurantsLinkShowsListMapDetailsAndMenu() {
        AppDriver.launch("https://cafe.example/restaurants")
        AppDriver.idleUntil { AppDriver.current is RestaurantsListActivity && "Кафе на Арбате" in AppDriver.texts() }

        // The map opens from an icon rather than a text. After back, the list activity must be
        // current again before a restaurant is clicked.
        V2venueSteps.clickIcon(44)
        AppDriver.idleUntil { AppDriver.current is RestaurantsMapActivity && "Рестораны" in AppDriver.texts() }
        AppDriver.back()
        AppDriver.idleUntil { AppDriver.current is RestaurantsListActivity }

        AppDriver.click("Кафе на Арбате")
        AppDriver.idleUntil { AppDriver.current is RestaurantDetailsActivity && "Москва, ул. Арбат, 20" in AppDriver.texts() }
        assertTrue("Часы работы: Ежедневно 08:00–23:00" in AppDriver.texts())

        AppDriver.click("Меню")
        AppDriver.idleUntil { "Сырники со сметаной" in AppDriver.texts() }
        // startsWith lets further query parameters follow restaurant_id=2 and still match.
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/?restaurant_id=2") })
    }
}
