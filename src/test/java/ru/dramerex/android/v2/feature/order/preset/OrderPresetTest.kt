/*
 * Saves a past order as a named preset through its details: «Сохранить заказ как шаблон», «Далее»,
 * a name, then «Сохранить». The check reads the presets from the API with the token
 * openPastOrderDetails returns and looks for the name and SKU 4001.
 */
package ru.dramerex.android.v2.feature.order.preset

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.openPastOrderDetails
import ru.dramerex.android.testing.V2orderSteps.fillField

@RunWith(RobolectricTestRunner::class)
class OrderPresetTest {

    /** A past order is saved as a preset with a name; the server keeps its dishes. */
    @Test
    fun pastOrderIsSavedAsANamedPreset() {
        val (_, token) = openPastOrderDetails()

        AppDriver.click("Сохранить заказ как шаблон")
        AppDriver.idleUntil { "Далее" in AppDriver.texts() }
        AppDriver.click("Далее")
        AppDriver.idleUntil { "Сохранить" in AppDriver.texts() }
        // The summary's name field is reached by index 0.
        fillField(0, "Наш ужин")
        AppDriver.click("Сохранить")
        AppDriver.idleUntil { "Шаблон «Наш ужин» сохранён" in AppDriver.texts() }

        val presets = AppDriver.api("GET", "template/", token)
        assertTrue(presets, presets.contains("Наш ужин") && presets.contains("\"sku\":4001"))
    }
}
