/*
 * Checks the cart screen against the server. Each tap in the Robolectric-run app is followed by an
 * idleUntil on the visible texts, and only then is the cart fetched over the API with the token
 * from startSignedIn, so each server read follows the screen change it checks.
 */
package ru.dramerex.android.v2.feature.cart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class CartScreenTest {

    /** The cart shows what the server holds, adds a suggested dish and is cleared. */
    @Test
    fun cartAddsASuggestionAndIsCleared() {
        val token = startSignedIn()
        addDishAndOpenCart()
        assertTrue(AppDriver.texts().toString(), AppDriver.texts().containsAll(listOf("1 блюдо", "Наполеон", "Добавить к заказу", "390\u00A0₽")))

        AppDriver.click("Добавить")
        AppDriver.idleUntil { "2 блюда" in AppDriver.texts() }
        // Fetched only after «2 блюда» shows, so the added suggestion should already be in the
        // server cart.
        val cart = AppDriver.api("GET", "cart/?cart_type=regular", token)
        assertTrue(cart, cart.contains("Куриный суп с лапшой") && cart.contains("Наполеон"))

        AppDriver.click("Очистить")
        AppDriver.idleUntil { "В корзине пока пусто" in AppDriver.texts() }
        assertEquals(true, AppDriver.api("GET", "cart/?cart_type=regular", token).contains("\"items\":[]"))
    }
}
