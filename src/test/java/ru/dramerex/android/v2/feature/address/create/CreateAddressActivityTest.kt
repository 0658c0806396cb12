package ru.dramerex.android.v2.feature.address.create

import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity

@RunWith(RobolectricTestRunner::class)
class CreateAddressActivityTest {

    @Test
    fun newAddressFromTheMapPinIsSavedAndPicked() {
        val token = AppDriver.signIn("+79991310006")
        AppDriver.launch()
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        V2homeSteps.tab(1)
        V2homeSteps.until { "Каша овсяная с ягодами" in AppDriver.texts() }
        AppDriver.click("В корзину")
        V2homeSteps.until { AppDriver.current is DeliverySelectionActivity && "Добавить адрес" in AppDriver.texts() }

        AppDriver.click("Добавить адрес")
        // The pin stands at the map's centre; the server names the house under it.
        V2homeSteps.until { AppDriver.current is CreateAddressActivity && "Москва, Тверская улица, 7" in AppDriver.texts() }
        assertTrue("POST /api/v5/address/by/coords/" in AppDriver.backend.state().requests())
        AppDriver.click("Сохранить адрес")

        V2homeSteps.until { AppDriver.current is DeliverySelectionActivity && AppDriver.texts().any { "Тверская улица" in it } }
        val addresses = V2homeSteps.get(token, "/api/v5/profile/address/")
        assertTrue(addresses, addresses.contains("Тверская улица"))
    }

    @Test
    fun deliveryToHereLinkCreatesTheAddress() {
        val token = AppDriver.signIn("+79991310007")
        val query = listOf(
            "street" to "улица Арбат", "house" to "10", "building" to "1", "intercom" to "12", "floor" to "3",
            "flat" to "7", "comment" to "Звонить", "name" to "Дом", "gate" to "false", "address_as_string" to "Москва, улица Арбат, 10",
        ).joinToString("&") { (k, v) -> "$k=${Uri.encode(v)}" }
        AppDriver.launch("https://cafe.example/delivery/to/here?$query")

        AppDriver.idleUntil { V2homeSteps.get(token, "/api/v5/profile/address/").contains("улица Арбат") }
        val addresses = V2homeSteps.get(token, "/api/v5/profile/address/")
        assertTrue(addresses, addresses.contains("Звонить") && addresses.contains("Дом"))
    }
}
