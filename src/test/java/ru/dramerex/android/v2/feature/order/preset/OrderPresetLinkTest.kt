package ru.dramerex.android.v2.feature.order.preset

import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps.tapNear
import ru.dramerex.android.testing.AppDriver.freshPhone

@RunWith(RobolectricTestRunner::class)
class OrderPresetLinkTest {

    /** A preset the user saved earlier (one Наполеон); its id. */
    private fun savedPreset(token: String): Long =
        JsonParser.parseString(AppDriver.api("POST", "template/", token, """{"name":"Обед","items":[{"sku":4001,"count":2}]}""")).asJsonObject["id"].asLong

    /** The preset's link (/template/N) opens it and «В корзину» fills the cart from it. */
    @Test
    fun presetLinkFillsTheCart() {
        val token = AppDriver.signIn(freshPhone())
        val id = savedPreset(token)
        AppDriver.launch("https://cafe.example/template/$id")
        AppDriver.idleUntil { "Наполеон" in AppDriver.texts() && AppDriver.texts().any { it.startsWith("В корзину ") } }

        AppDriver.click(AppDriver.texts().first { it.startsWith("В корзину ") })

        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it.startsWith("POST /api/v5/cart/fill/from/template/$id/") } }
        val cart = AppDriver.api("GET", "cart/?cart_type=regular", token)
        assertTrue(cart, cart.contains("4001"))
    }

    /** The preset's details sheet deletes it on the server. */
    @Test
    fun presetIsDeletedFromItsDetails() {
        val token = AppDriver.signIn(freshPhone())
        val id = savedPreset(token)
        AppDriver.launch("https://cafe.example/template/$id")
        AppDriver.idleUntil { "Наполеон" in AppDriver.texts() }
        // The info button in the top bar, after the back arrow.
        tapNear("Обед", 1)
        AppDriver.idleUntil { "Удалить шаблон" in AppDriver.texts() }

        AppDriver.click("Удалить шаблон")

        AppDriver.idleUntil { "DELETE /api/v5/template/$id/" in AppDriver.backend.state().requests() }
        assertTrue(AppDriver.api("GET", "template/", token), "Обед" !in AppDriver.api("GET", "template/", token))
    }
}
