package ru.dramerex.android.v2.feature.specialmenu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2venueSteps

@RunWith(RobolectricTestRunner::class)
class SpecialMenuActivityTest {

    @Test
    fun specialLinkShowsEventThenItsMenuWithDatesAndTerms() {
        AppDriver.launch("https://cafe.example/special")
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && "Пасхальное меню" in AppDriver.texts() }
        assertTrue(AppDriver.texts().any { it.startsWith("c ") && " по " in it })

        AppDriver.click("Пасхальное меню")
        // Loaded, the sheet rests below the category image with only the first category's title in
        // its list's view (on the host's small screen), so the user scrolls the list to its dishes.
        AppDriver.idleUntil { "Десерты" in AppDriver.texts() }
        V2venueSteps.scroll(300f)
        AppDriver.idleUntil { "Пирог с капустой" in AppDriver.texts() }
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { "450\u00A0₽" in it })
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/") && "special_id=1" in it })

        V2venueSteps.scroll(-300f)
        AppDriver.idleUntil { "Условия предзаказа" in AppDriver.texts() }
        AppDriver.click("Условия предзаказа")
        AppDriver.idleUntil { "Заказ принимается не позднее чем за сутки до получения." in AppDriver.texts() }
    }
}
