/*
 * Launches the app with a table link for a fresh user, waits for the table-order screen for table
 * 5, then taps «Выбрать блюда» and checks that OnTableMenuActivity shows the restaurant's menu.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class OnTableMenuActivityTest {

    @Test
    fun tableLinkOpensTableOrderThenItsMenu() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/eat/r1/t5")
        AppDriver.idleUntil { "Стол №5" in AppDriver.texts() && "Выбрать блюда" in AppDriver.texts() }

        AppDriver.click("Выбрать блюда")

        AppDriver.idleUntil { AppDriver.current is OnTableMenuActivity && "Сырники со сметаной" in AppDriver.texts() }
        assertTrue("Кафе на Тверской" in AppDriver.texts())
        // The prefix match pins the menu request to restaurant_id=1 and the on_table delivery
        // type, whatever parameters follow.
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/dish/by/category/?restaurant_id=1&delivery_type=on_table") })
    }
}
