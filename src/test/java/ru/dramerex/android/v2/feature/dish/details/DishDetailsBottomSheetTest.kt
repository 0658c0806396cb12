/*
 * Opens a dish from the menu tab, checks its details sheet against the server's dish 1002 and
 * marks it as a favourite. The favourite is confirmed twice: the POST reached the backend, and the
 * preferred dishes read back with the user's token contain 1002.
 */
package ru.dramerex.android.v2.feature.dish.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps

@RunWith(RobolectricTestRunner::class)
class DishDetailsBottomSheetTest {

    @Test
    fun dishDetailsShowTheServersDishAndKeepAFavourite() {
        val token = AppDriver.signIn("+79991310003")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(1)
        AppDriver.idleUntil { "Омлет с ветчиной и сыром" in AppDriver.texts() }

        AppDriver.click("Омлет с ветчиной и сыром")
        AppDriver.idleUntil { "Омлет из трёх яиц" in AppDriver.texts() }
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().containsAll(listOf("480", "ккал", "белки")))
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { "420\u00A0₽" in it })
        // The sheet's own request for the dish, matched by the id 1002.
        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/1002/") } }

        // The icons over the photos: close, favourite, share.
        V2homeSteps.tapIcon(1)
        AppDriver.idleUntil { "POST /api/v5/profile/preferred/dish/" in AppDriver.backend.state().requests() }
        // Polled until the preferred list read back with the token contains 1002.
        AppDriver.idleUntil { AppDriver.api("GET", "profile/preferred/dish/", token).contains("1002") }
    }
}
