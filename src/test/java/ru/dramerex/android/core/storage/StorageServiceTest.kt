package ru.dramerex.android.core.storage

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2homeSteps

/** The checkout storages (StorageService), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StorageServiceTest {

    /** The way of getting the order that the server's cart holds (chosen on another device) is stored at start, so adding a dish asks for nothing. */
    @Test
    fun deliveryChoiceInTheServerCartIsRestoredAtStart() {
        val token = AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.api("POST", "cart/", token, """{"cart_type":"regular","delivery_type":"takeaway","restaurant":1}""")

        V2homeSteps.launchToMenu()
        AppDriver.click("В корзину")

        AppDriver.idleUntil { "1 блюдо" in AppDriver.texts() }
        assertTrue(AppDriver.current is DashboardActivity)
    }
}
