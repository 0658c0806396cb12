/*
 * Opens the /bez-tarelok link and checks that its screen lists only the dishes requested for that
 * filter, with their prices. It also checks that the omelette is absent and that the dish request
 * carried the filter.
 */
package ru.dramerex.android.v2.feature.beztarelok

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class BezTarelokActivityTest {

    @Test
    fun bezTarelokLinkShowsOnlyItsDishes() {
        AppDriver.launch("https://cafe.example/bez-tarelok")
        AppDriver.idleUntil { AppDriver.current is BezTarelokActivity && "Сырники со сметаной" in AppDriver.texts() }

        assertTrue("Каша овсяная с ягодами" in AppDriver.texts())
        // The price's space is a no-break space, so a plain space would not match.
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { "390\u00A0₽" in it }) // Сырники
        assertFalse("Омлет с ветчиной и сыром" in AppDriver.texts())
        // The list must come from a dish request carrying is_bez_tarelok=1.
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/") && "is_bez_tarelok=1" in it })
    }
}
