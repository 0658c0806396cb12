package ru.dramerex.android.v2.feature.order.rate

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.earlierPaidOrder
import ru.dramerex.android.testing.V2orderSteps.freshPhone
import ru.dramerex.android.testing.V2orderSteps.startSignedIn

@RunWith(RobolectricTestRunner::class)
class RateOrderTest {

    private fun look(tag: String, ms: Long = 4000) {
        runCatching { AppDriver.idleUntil(ms) { false } }
        println(tag + ": " + AppDriver.texts().joinToString("|").replace("\n", " ") + " " + AppDriver.current)
    }

    @Test
    fun rate() {
        val phone = freshPhone()
        val pk = earlierPaidOrder(AppDriver.signIn(phone))
        AppDriver.backend.state().setOrderStatus(pk, 3)
        startSignedIn(phone)
        look("HOME", 6000)
        println("REQ: " + AppDriver.backend.state().requests().filter { "review" in it })
    }
}
