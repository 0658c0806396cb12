package ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.beztarelok.BezTarelokActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity

/** The "Без тарелок" menu, opened with a regular delivery address, checks that address against its own zones. */
@RunWith(RobolectricTestRunner::class)
class BezTarelokDeliveryNotAvailableDialogTest {

    /** 55.83, 37.58 lies in the regular delivery zone 2 but outside the no-plates zone: the dialog asks for another address. */
    @Test
    fun addressOutsideTheNoPlatesZoneAsksForAnotherAddress() {
        openNoPlatesMenuWithRegularAddress(street = "Дмитровское шоссе", lat = 55.83, long = 37.58)
        AppDriver.idleUntil { "Изменить адрес" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Заберу сам", "Отмена")))

        AppDriver.click("Изменить адрес")
        // The no-plates address list marks this address as outside its zone.
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Без тарелок сюда не доставляем" in AppDriver.texts() }
        assertFalse("Изменить адрес" in AppDriver.texts())
    }

    /** An address inside the no-plates zone is adopted without the dialog, served by the zone's restaurant. */
    @Test
    fun addressInsideTheNoPlatesZoneIsAdopted() {
        openNoPlatesMenuWithRegularAddress(street = "Пятницкая улица", lat = 55.74, long = 37.63)
        AppDriver.idleUntil { AppDriver.texts().any { "Пятницкая улица" in it } }
        assertFalse("Изменить адрес" in AppDriver.texts())
        assertTrue(AppDriver.backend.state().requests().any { it.startsWith("GET /api/v5/profile/address/") && "/restaurants/" in it })
    }

    /** A signed-in user with one saved address picks it for a regular order from the MENU tab, then opens "Без тарелок" on HOME. */
    private fun openNoPlatesMenuWithRegularAddress(street: String, lat: Double, long: Double) {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "profile/address/", token, """{"city":"Москва","street":"$street","house":"9","flat":"1","lat":$lat,"long":$long}""")
        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && AppDriver.texts().any { street in it } }
        AppDriver.click(AppDriver.texts().first { street in it })
        AppDriver.idleUntil { "Продолжить" in AppDriver.texts() }
        AppDriver.click("Продолжить")
        AppDriver.idleUntil { AppDriver.current is DashboardActivity }
        AppDriver.tab(0)
        AppDriver.idleUntil { "Без тарелок" in AppDriver.texts() }
        AppDriver.click("Без тарелок")
        AppDriver.idleUntil { AppDriver.current is BezTarelokActivity && "Сырники со сметаной" in AppDriver.texts() }
    }
}
