/*
 * Exercises the menu tab of DashboardActivity against the test backend. In the first test no way
 * of getting the order is chosen yet, so a first «В корзину» leads through
 * DeliverySelectionActivity, and only a second tap fills the server cart. The second test walks
 * the header's category row, filter sheet and search button. Checks go through the visible texts
 * and the cart read back with AppDriver.api.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.search.SearchActivity

@RunWith(RobolectricTestRunner::class)
class DashboardMenuFragmentTest {

    @Test
    fun addingADishAsksHowToGetItThenPutsItInTheServerCart() {
        val token = AppDriver.signIn("+79991310002")
        V2homeSteps.launchToMenu()

        // No way of getting the order is chosen yet: the first add asks for it.
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Кафе на Арбате" in AppDriver.texts() }
        AppDriver.click("Кафе на Арбате")
        AppDriver.idleUntil { "Продолжить" in AppDriver.texts() }
        AppDriver.click("Продолжить")
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Сырники со сметаной" in AppDriver.texts() }

        // The first tap only led to the selection, so this second one is the add that the lines
        // below check.
        AppDriver.click("В корзину")
        AppDriver.idleUntil { "1 блюдо" in AppDriver.texts() }
        val cart = AppDriver.api("GET", "cart/?cart_type=regular", token)
        assertTrue(cart, cart.contains("\"sku\":1002") && cart.contains("\"delivery_type\":\"takeaway\""))
        // Exactly one "count":1 in the cart shows that the tap that opened the selection did not
        // leave a line of its own.
        assertEquals(1, Regex("\"count\":1").findAll(cart).count())
    }

    @Test
    fun theHeaderScrollsToACategoryFiltersTheDishesAndOpensSearch() {
        V2homeSteps.launchToMenu()
        assertFalse(AppDriver.texts().toString(), "Наполеон" in AppDriver.texts())

        // The category row is built from the server's categories; a tap brings that category up.
        AppDriver.click("Десерты")
        AppDriver.idleUntil { "Наполеон" in AppDriver.texts() }

        // Header button 1 opens the filter sheet and button 0 opens search, as the waits after
        // each show.
        DashSteps.tapMenuButton(1)
        AppDriver.idleUntil { "Фильтры" in AppDriver.texts() && "Грибы" in AppDriver.texts() }
        AppDriver.click("Грибы")
        AppDriver.click("Сохранить")
        AppDriver.idleUntil { "Фильтры" !in AppDriver.texts() && "Паста с грибами" in AppDriver.texts() }
        val shown = AppDriver.texts()
        assertFalse(shown.toString(), "Наполеон" in shown || "Завтраки" in shown || "Каша овсяная с ягодами" in shown)

        DashSteps.tapMenuButton(0)
        AppDriver.idleUntil { AppDriver.current is SearchActivity }
    }
}
