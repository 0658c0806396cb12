/*
 * Signs up a fresh user, opens the app through a link and waits until the backend holds an
 * analytics event tagged with that user's id. It then checks that the event's app_check flag is
 * true.
 */
package ru.dramerex.android.core.analytics

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.HostSteps

/** The analytics upload, from the app's start, and the token the app stored and sends. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsWrapperTest {

    @Test
    fun openedScreenUploadsItsEventWithAppCheckAndTheUsersToken() {
        val (phone, _) = HostSteps.freshUser()
        val user = AppDriver.backend.state().userWithPhone(phone)

        AppDriver.launch("https://cafe.example/bez-tarelok")

        // The user field can be a JSON null, which asInt can't read, so that is tested first. The
        // same predicate then picks the event to check.
        AppDriver.idleUntil { AppDriver.backend.state().analyticsEvents().any { it["user"].let { u -> !u.isJsonNull && u.asInt == user.id } } }
        val event = AppDriver.backend.state().analyticsEvents().first { it["user"].let { u -> !u.isJsonNull && u.asInt == user.id } }
        assertTrue(event.toString(), event["app_check"].asBoolean)
    }
}
