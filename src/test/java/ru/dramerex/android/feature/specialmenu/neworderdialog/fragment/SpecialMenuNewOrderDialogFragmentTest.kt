package ru.dramerex.android.feature.specialmenu.neworderdialog.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.gson.JsonParser
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity

/** A special cart holds one menu's dishes; picking another menu asks what to do with it. */
@RunWith(RobolectricTestRunner::class)
class SpecialMenuNewOrderDialogFragmentTest {

    /** "Очистить корзину" empties the special cart on the server and opens the other menu. */
    @Test
    fun otherMenuWithAFullCartOffersToClearIt() {
        val token = cartFromEasterMenuThenPickNewYearMenu()

        AppDriver.click("Очистить корзину")
        AppDriver.idleUntil { "Очистить корзину" !in AppDriver.texts() && "Условия предзаказа" in AppDriver.texts() && "Новогоднее меню" in AppDriver.texts() }
        assertFalse("Пасхальное меню" in AppDriver.texts())
        // The menu may show before the clearing request has reached the server.
        AppDriver.idleUntil { "DELETE /api/v5/cart/?cart_type=special" in AppDriver.backend.state().requests() }
        assertTrue("DELETE /api/v5/cart/?cart_type=special" in AppDriver.backend.state().requests())
        assertEquals(0, JsonParser.parseString(AppDriver.api("GET", "cart/?cart_type=special", token)).asJsonObject["items"].asJsonArray.size())
    }

    /** "Оформить заказ" keeps the cart and opens it for the menu its dishes come from. */
    @Test
    fun completingTheCurrentOrderOpensItsCart() {
        val token = cartFromEasterMenuThenPickNewYearMenu()

        AppDriver.click("Оформить заказ")
        AppDriver.idleUntil { "Очистить корзину" !in AppDriver.texts() && "Корзина" in AppDriver.texts() && "Очистить" in AppDriver.texts() }
        assertTrue("Пасхальное меню" in AppDriver.texts())
        assertEquals(1, JsonParser.parseString(AppDriver.api("GET", "cart/?cart_type=special", token)).asJsonObject["items"].asJsonArray.size())
    }

    /** A signed-in user puts the Easter menu's pie in the cart from its link, goes back to the menus and picks the New Year one. */
    private fun cartFromEasterMenuThenPickNewYearMenu(): String {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/special/1/menu/3004")
        AppDriver.idleUntil { AppDriver.current is SpecialMenuActivity && "В корзину" in AppDriver.texts() }
        AppDriver.click("В корзину")
        AppDriver.idleUntil { "1 в корзине" in AppDriver.texts() }
        AppDriver.back()
        AppDriver.idleUntil { "Новогоднее меню" in AppDriver.texts() }
        AppDriver.click("Новогоднее меню")
        AppDriver.idleUntil { "Очистить корзину" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Оформить заказ", "Отмена")))
        return token
    }
}
