/*
 * Signs a user in by phone, taps "В корзину" on the menu to reach the delivery picker, then adds
 * an address from the map pin and saves it. The step with the server is checked twice: the
 * reverse-geocoding request is asserted by its path, and the saved street is read back through the
 * API with the same token.
 */
package ru.dramerex.android.v2.feature.address.create

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity

@RunWith(RobolectricTestRunner::class)
class CreateAddressActivityTest {

    @Test
    fun newAddressFromTheMapPinIsSavedAndPicked() {
        // The returned token is what lets the final API call read this user's address list.
        val token = AppDriver.signIn("+79991310006")
        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")
        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && "Добавить адрес" in AppDriver.texts() }

        AppDriver.click("Добавить адрес")
        // The pin stands at the map's centre; the server names the house under it.
        AppDriver.idleUntil { AppDriver.current is CreateAddressActivity && "Москва, Тверская улица, 7" in AppDriver.texts() }
        // The backend records requests as "METHOD path" strings, so this shows the map's centre
        // was geocoded by coordinates.
        assertTrue("POST /api/v5/address/by/coords/" in AppDriver.backend.state().requests())
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Сохранить адрес" in AppDriver.texts() }
        AppDriver.click("Сохранить адрес")

        AppDriver.idleUntil { AppDriver.current is DeliverySelectionActivity && AppDriver.texts().any { "Тверская улица" in it } }
        // Asks the server directly, so the check holds even if the screen only showed a locally
        // cached address.
        val addresses = AppDriver.api("GET", "profile/address/", token)
        assertTrue(addresses, addresses.contains("Тверская улица"))
    }
}
