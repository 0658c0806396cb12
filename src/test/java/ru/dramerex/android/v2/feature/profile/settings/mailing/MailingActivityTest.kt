/*
 * Drives the app under Robolectric to the mailing settings screen and checks that one switch
 * changes the user's notification settings on the backend. The test reads push_promo from the
 * profile through V2AccountSteps.me before and after the tap, and waits for the server-side value
 * to flip. It then checks that push_orders stayed on, so only the tapped setting changed.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class MailingActivityTest {

    @Test
    fun switchingOffPromotionsReachesTheServer() {
        val token = V2AccountSteps.openProfile()
        // Precondition: promo pushes start enabled, otherwise the wait for false below would pass
        // without any tap.
        assertTrue(V2AccountSteps.me(token)["notifications"].asJsonObject["notifications_value"].asJsonObject["push_promo"].asBoolean)
        AppDriver.click("Рассылки")
        AppDriver.idleUntil { AppDriver.current is MailingActivity && "Акции и новинки" in AppDriver.texts() }

        V2AccountSteps.tapAfter("Акции и новинки")

        // idleUntil keeps polling the server until it reports false, so the test does not depend
        // on when the request goes out.
        AppDriver.idleUntil { !V2AccountSteps.me(token)["notifications"].asJsonObject["notifications_value"].asJsonObject["push_promo"].asBoolean }
        assertTrue(V2AccountSteps.me(token)["notifications"].asJsonObject["notifications_value"].asJsonObject["push_orders"].asBoolean)
    }
}
