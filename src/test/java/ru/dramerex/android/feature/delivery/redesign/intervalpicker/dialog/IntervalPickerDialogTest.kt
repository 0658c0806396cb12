package ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity

@RunWith(RobolectricTestRunner::class)
class IntervalPickerDialogTest {

    /** The delivery screen's "Ко времени" opens the interval picker; the picked slot is shown. */
    @Test
    fun intervalPickedOnTheDeliveryScreen() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "profile/address/", token, """{"city":"Москва","street":"улица Покровка","house":"17","flat":"5","lat":55.759,"long":37.647}""")
        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && AppDriver.texts().any { "Покровка" in it } }
        AppDriver.click(AppDriver.texts().first { "Покровка" in it })
        AppDriver.idleUntil { "Ко времени" in AppDriver.texts() }

        AppDriver.click("Ко времени")
        val slots = Regex("\\d\\d:\\d\\d - \\d\\d:\\d\\d")
        AppDriver.idleUntil { "Готово" in AppDriver.texts() && AppDriver.texts().any { slots.matches(it) } }
        val slot = AppDriver.texts().last { slots.matches(it) }
        AppDriver.click(slot)
        AppDriver.click("Готово")
        // The delivery screen's time selector now shows the picked interval ("16.12, в 17:30-18:00").
        AppDriver.idleUntil { "Готово" !in AppDriver.texts() && AppDriver.texts().any { it.endsWith("в " + slot.replace(" ", "")) } }
    }

}
