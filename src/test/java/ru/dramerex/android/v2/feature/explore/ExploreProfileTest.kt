package ru.dramerex.android.v2.feature.explore

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.addDishAndOpenCart
import ru.dramerex.android.testing.V2orderSteps.clickStarting
import ru.dramerex.android.testing.V2orderSteps.serverGet
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class ExploreProfileTest {

    private fun look(tag: String, ms: Long = 4000) {
        runCatching { AppDriver.idleUntil(ms) { false } }
        println(tag + ": " + AppDriver.texts() + " " + AppDriver.current)
    }

    @Test
    fun profile() {
        startSignedIn()
        look("HOME0", 500)
        ru.dramerex.android.testing.V2orderSteps.tab(3)
        AppDriver.idleUntil { "Способы оплаты" in AppDriver.texts() }
        AppDriver.click("Способы оплаты")
        AppDriver.idleUntil { "Добавить карту" in AppDriver.texts() }
        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "Номер карты" in AppDriver.texts() }
        AppDriver.input("Введите номер карты", "4242424242424242")
        AppDriver.input("ММ/ГГ", "12/30")
        AppDriver.input("3 цифры", "123")
        AppDriver.input("Имя владельца карты", "IVAN IVANOV")
        AppDriver.click("Добавить карту")
        look("ADDCARD2")
        println("REQ: " + AppDriver.backend.state().requests().takeLast(6))
    }
}
