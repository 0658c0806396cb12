/*
 * Signs in, launches to DashboardActivity and checks the home screen. It looks first for the
 * dishes and presets, then for the tiles that arrive later, and last for the three home requests
 * in the backend's log.
 */
package ru.dramerex.android.v2.feature.home.menu

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class HomeMenuFragmentTest {

    @Test
    fun homeShowsServerDishesAndPresetsAndLeadsToTheMenu() {
        AppDriver.signIn("+79991310001")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().containsAll(listOf("Новинки", "Наполеон", "Быстрый заказ", "Новый шаблон")))

        // The tiles from the server's menu come in above them.
        AppDriver.idleUntil { AppDriver.texts().containsAll(listOf("Рестораны", "Аэропорты", "Без тарелок", "Пасхальное меню")) }
        // Requests are matched as method-plus-path strings with the query included, so a changed
        // parameter keeps this wait from passing.
        AppDriver.idleUntil { AppDriver.backend.state().requests().containsAll(listOf("GET /api/v5/dish/for/main_screen/?show_virtual=1", "GET /api/v5/template/", "GET /api/v5/order/?is_active=True")) }
    }
}
