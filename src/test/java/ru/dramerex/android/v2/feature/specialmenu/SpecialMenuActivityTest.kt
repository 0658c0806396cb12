package ru.dramerex.android.v2.feature.specialmenu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class SpecialMenuActivityTest {

    @Test
    fun specialLinkShowsEventThenItsMenuWithDatesAndTerms() {
        AppDriver.launch("https://cafe.example/special")
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && "Пасхальное меню" in AppDriver.texts() }
        assertTrue(AppDriver.texts().any { it.startsWith("c ") && " по " in it })

        AppDriver.click("Пасхальное меню")
        AppDriver.idleUntil { "Пирог с капустой" in AppDriver.texts() }
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/") && "special_id=1" in it })

        AppDriver.click("Условия предзаказа")
        AppDriver.idleUntil { "Заказ принимается не позднее чем за сутки до получения." in AppDriver.texts() }
    }
}
