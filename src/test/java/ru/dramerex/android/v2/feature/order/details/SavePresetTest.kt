package ru.dramerex.android.v2.feature.order.details

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.earlierPaidOrder
import ru.dramerex.android.testing.V2orderSteps.freshPhone
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.testing.V2orderSteps.tab

@RunWith(RobolectricTestRunner::class)
class SavePresetTest {

    private fun look(tag: String, ms: Long = 4000) {
        runCatching { AppDriver.idleUntil(ms) { false } }
        println(tag + ": " + AppDriver.texts().joinToString("|").replace("\n", " ") + " " + AppDriver.current)
    }

    @Test
    fun preset() {
        val phone = freshPhone()
        val pk = earlierPaidOrder(AppDriver.signIn(phone))
        AppDriver.backend.state().setOrderStatus(pk, 3)
        startSignedIn(phone)
        tab(3)
        AppDriver.idleUntil { "История заказов" in AppDriver.texts() }
        AppDriver.click("История заказов")
        AppDriver.idleUntil { "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Повторить заказ" in AppDriver.texts() }

        AppDriver.click("Сохранить заказ как шаблон")
        AppDriver.idleUntil { "Далее" in AppDriver.texts() }
        AppDriver.click("Далее")
        look("P2", 3000)
        println("REQ: " + AppDriver.backend.state().requests().takeLast(8))
    }
}
