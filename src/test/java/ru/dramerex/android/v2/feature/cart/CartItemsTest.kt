package ru.dramerex.android.v2.feature.cart

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class CartItemsTest {

    /** «+» and «−» change the count the server holds; down to zero removes the dish. */
    @Test
    fun plusAndMinusChangeTheCountOnTheServer() {
        val token = startSignedIn(AppDriver.freshPhone())
        addDishAndOpenCart()

        tapQuantity("Наполеон", plus = true)
        AppDriver.idleUntil { "2 блюда" in AppDriver.texts() }
        assertTrue(cart(token), cart(token).contains("\"sku\":4001,") && cart(token).contains("\"count\":2,"))

        tapQuantity("Наполеон", plus = false)
        AppDriver.idleUntil { "1 блюдо" in AppDriver.texts() }
        tapQuantity("Наполеон", plus = false)
        AppDriver.idleUntil { "В корзине пока пусто" in AppDriver.texts() }
        assertTrue(cart(token), cart(token).contains("\"items\":[]"))
    }

    /**
     * A dish that ran out where the cart is bound (the soup is on restaurant 2's stop list) is
     * shown as unavailable, blocks checkout, and «Заменить» swaps it for a suggested dish.
     */
    @Test
    fun unavailableDishIsReplaced() {
        val phone = AppDriver.freshPhone()
        val token = AppDriver.signIn(phone)
        AppDriver.api("PUT", "cart/?cart_type=regular&delivery_type=takeaway&delivery_from=1", token, """[{"sku":2002,"count":1},{"sku":4001,"count":1}]""")
        AppDriver.api("PUT", "cart/?cart_type=regular&delivery_type=takeaway&delivery_from=2", token, "[]")
        startSignedIn(phone)
        AppDriver.click("Корзина")
        AppDriver.idleUntil { "Недоступны" in AppDriver.texts() && AppDriver.texts().any { it.startsWith("Оформить заказ") } }
        assertFalse(enabled(AppDriver.texts().first { it.startsWith("Оформить заказ") }))

        AppDriver.click("Заменить")
        AppDriver.idleUntil { "Заменить блюдо" in AppDriver.texts() && AppDriver.texts().count { it == "Заменить" } > 1 }
        AppDriver.click("Заменить") // «Борщ с говядиной», the soup's suggested replacement
        AppDriver.idleUntil { "Недоступны" !in AppDriver.texts() && "2 блюда" in AppDriver.texts() }

        assertTrue(enabled(AppDriver.texts().first { it.startsWith("Оформить заказ") }))
        val cart = cart(token)
        assertTrue(cart, cart.contains("\"sku\":2001,") && !cart.contains("\"sku\":2002,"))
    }

    /** Rule (minimum amount): below the server's minimum the button names the shortfall and explains it. */
    @Test
    fun cartBelowTheMinimumAmountDoesNotCheckOut() {
        AppDriver.backend.state().setSetting("min_cart_amount_regular", "100000")
        try {
            startSignedIn(AppDriver.freshPhone())
            AppDriver.click("В корзину")
            AppDriver.idleUntil { "−" in AppDriver.texts() }
            AppDriver.click("Корзина")
            AppDriver.idleUntil { AppDriver.texts().any { it.startsWith("До минимальной суммы заказа") } }
            assertTrue(AppDriver.texts().toString(), AppDriver.texts().any { it.startsWith("До минимальной суммы заказа") && "610\u00A0₽" in it })

            AppDriver.click(AppDriver.texts().first { it.startsWith("До минимальной суммы заказа") })
            AppDriver.idleUntil { "Минимальная сумма заказа — 1000 ₽" in AppDriver.texts() }
        } finally {
            AppDriver.backend.state().setSetting("min_cart_amount_regular", "0")
        }
    }

    private fun cart(token: String) = AppDriver.api("GET", "cart/?cart_type=regular", token)

    /** The semantics nodes of the cart sheet's window (the one with «Очистить»), in reading order. */
    private fun cartNodes(): List<SemanticsNode> = AppDriver.roots().map(AppDriver::nodes).first { nodes -> nodes.any { it.text() == "Очистить" } }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Taps the (textless) plus or minus beside the count of the cart line [name]. */
    private fun tapQuantity(name: String, plus: Boolean) {
        val nodes = cartNodes()
        val at = nodes.indexOfFirst { it.text() == name }
        val count = (at + 1 until nodes.size).first { nodes[it].text()?.toIntOrNull() != null }
        val target = if (plus) nodes.drop(count + 1).first { it.config.contains(SemanticsActions.OnClick) }
        else nodes.subList(at, count).last { it.config.contains(SemanticsActions.OnClick) }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether the button that shows [text] in the cart takes taps. */
    private fun enabled(text: String): Boolean {
        val nodes = cartNodes()
        val at = nodes.indexOfFirst { it.text() == text }
        val button = nodes.subList(0, at + 1).last { it.config.contains(SemanticsActions.OnClick) }
        return !button.config.contains(SemanticsProperties.Disabled)
    }
}
