package ru.dramerex.android.v2.feature.dashboard.menu

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity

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
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Каша овсяная с ягодами" in AppDriver.texts() }

        AppDriver.click("В корзину")
        AppDriver.idleUntil { "1 блюдо" in AppDriver.texts() }
        val cart = AppDriver.api("GET", "cart/?cart_type=regular", token)
        assertTrue(cart, cart.contains("\"sku\":1003") && cart.contains("\"delivery_type\":\"takeaway\""))
        assertEquals(1, Regex("\"count\":1").findAll(cart).count())
    }
}
