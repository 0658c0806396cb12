package ru.dramerex.android.v2.feature.cart

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.clickStarting
import ru.dramerex.android.testing.V2orderSteps.serverGet
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class CartScreenTest {

    private fun look(tag: String, ms: Long = 4000) {
        runCatching { AppDriver.idleUntil(ms) { false } }
        println(tag + ": " + AppDriver.texts() + " " + AppDriver.current)
    }

    @Test
    fun order() {
        val token = startSignedIn()
        addDishAndOpenCart()
        clickStarting("Оформить заказ")
        AppDriver.idleUntil { "Способ оплаты" in AppDriver.texts() }
        AppDriver.input("", "Позвоните у двери")
        clickStarting("Оплатить")
        AppDriver.idleUntil { "Банк Первый" in AppDriver.texts() }
        AppDriver.click("Банк Первый")
        look("BANK")
        println("REQ: " + AppDriver.backend.state().requests().takeLast(8))
        println("ORDERS: " + serverGet(token, "/api/v5/order/"))
    }

    @Test
    fun profile() {
        startSignedIn()
        look("HOME0", 500)
        AppDriver.click("Профиль")
        look("PROFILE")
    }

    @Test
    fun preset() {
        startSignedIn()
        AppDriver.click("Новый шаблон")
        look("PRESET")
    }
}
