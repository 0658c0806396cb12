/*
 * Signs in a fresh user and gives them one order dated sixty days back in the backend state. It
 * then starts the app and expects the welcome-back text on the dashboard. The order has to exist
 * before launch, since the text is checked on the first dashboard shown.
 */
package ru.dramerex.android.v2.feature.welcomeback

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import stubs.backend.State
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class WelcomeBackBottomSheetTest {

    @Test
    fun userWithoutRecentOrdersIsWelcomedBackOnStart() {
        val phone = AppDriver.freshPhone()
        AppDriver.signIn(phone)
        // The user's last order was two months ago: the server's user settings then ask for the offer.
        val state = AppDriver.backend.state()
        val user = state.userWithPhone(phone)
        // newOrder is called by reflection, with User as its parameter type, on this user's state
        // entry.
        val order = ReflectionHelpers.callInstanceMethod<State.Order>(state, "newOrder", ClassParameter.from(State.User::class.java, user))
        // The timestamp is stored as LocalDateTime.toString() text, and withNano(0) keeps
        // fractional seconds out of that string.
        ReflectionHelpers.setField(order, "created", LocalDateTime.now().minusDays(60).withNano(0).toString())

        AppDriver.launch()

        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Мы соскучились по вам!" in AppDriver.texts() }
    }
}
