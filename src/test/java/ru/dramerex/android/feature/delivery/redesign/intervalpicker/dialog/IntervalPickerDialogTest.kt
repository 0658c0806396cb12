package ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapActivity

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

    /** With the closest-time chip preselected, "Готово" closes the picker and keeps the closest time. */
    @Test
    fun closestTimeIsKeptWithoutPickingASlot() {
        AppDriver.signIn(AppDriver.freshPhone())
        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Навынос" in AppDriver.texts() }
        AppDriver.click("Навынос")
        AppDriver.idleUntil { "Кафе на Арбате" in AppDriver.texts() }
        AppDriver.click("Кафе на Арбате")
        // The pin button beside the list opens the map, with the chosen restaurant's card.
        V2homeSteps.tapIcon(0)
        AppDriver.idleUntil { AppDriver.current is PickRestaurantOnMapActivity && "Ко времени" in AppDriver.texts() }

        AppDriver.click("Ко времени")
        AppDriver.idleUntil { "Ближайшее" in AppDriver.texts() && "Готово" in AppDriver.texts() }
        AppDriver.click("Готово")
        AppDriver.idleUntil { "Готово" !in AppDriver.texts() || "Выберите время" in AppDriver.texts() }
        // The time selector shows the closest time ("17.12, в 17:30") in place of "Ко времени".
        assertTrue(AppDriver.texts().toString(), "Готово" !in AppDriver.texts() && AppDriver.texts().any { Regex("\\d\\d\\.\\d\\d, в \\d\\d:\\d\\d").matches(it) })
    }

}
