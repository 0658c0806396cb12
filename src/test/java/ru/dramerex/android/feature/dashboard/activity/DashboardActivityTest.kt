/*
 * Runs the dashboard from launch and covers three things: switching its four tabs, the sign-in
 * sheet shown for a signed-out profile tap, and the notifications prompt with both its allow
 * button and its remind-later choice.
 */
package ru.dramerex.android.feature.dashboard.activity

import android.Manifest
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.CARD
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.HOME
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.MENU
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.PROFILE
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private fun muteNotifications() {
        // Turns notifications off in Robolectric's NotificationManager shadow; the prompt tests
        // rely on this for the prompt to be shown.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }

    private fun startOnHome() {
        AppDriver.launch()
        // Waits for the home tab's dish content as well as the tab itself, so later steps act on a
        // loaded screen.
        AppDriver.idleUntil { DashSteps.shownTab() == "home" && "Все блюда" in AppDriver.texts() }
    }

    @Test
    fun fourTabsSwitchAndShowTheirContent() {
        AppDriver.signIn()
        startOnHome()

        AppDriver.tab(MENU.ordinal)
        AppDriver.idleUntil { DashSteps.shownTab() == "menu" && "Завтраки" in AppDriver.texts() }

        AppDriver.tab(CARD.ordinal)
        AppDriver.idleUntil { DashSteps.shownTab() == "card" && "Как копить баллы" in AppDriver.texts() }
        AppDriver.back() // the card code shown over the tab

        AppDriver.tab(PROFILE.ordinal)
        // The signed-in user's name marks the profile as loaded.
        AppDriver.idleUntil { DashSteps.shownTab() == "profile" && "Анна Смирнова" in AppDriver.texts() }

        AppDriver.tab(HOME.ordinal)
        AppDriver.idleUntil { DashSteps.shownTab() == "home" }
        assertTrue("Новинки" in AppDriver.texts())
    }

    @Test
    fun signedOutProfileTabAsksToSignInFirst() {
        startOnHome()

        AppDriver.tab(PROFILE.ordinal)
        AppDriver.idleUntil { DashSteps.dialog<AuthBottomSheet>() != null && "Войти" in AppDriver.texts() }

        // The tap only raises the sheet, and the dashboard stays on home.
        assertEquals("home", DashSteps.shownTab())
    }

    @Test
    fun notificationsPromptAsksForThePermission() {
        muteNotifications()
        AppDriver.signIn(AppDriver.freshPhone())
        startOnHome()

        AppDriver.idleUntil { "Разрешить уведомления" in AppDriver.texts() }
        AppDriver.click("Разрешить уведомления")

        // The permission request goes through the dashboard activity, so that activity's shadow
        // records it; null would mean no request was made.
        val request = shadowOf(DashSteps.dashboard).lastRequestedPermission
        assertNotNull(request)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // Answering the prompt hides it.
        AppDriver.idleUntil { "Разрешить уведомления" !in AppDriver.texts() }
    }

    @Test
    fun notificationsPromptRemindLaterStaysAwayForADay() {
        muteNotifications()
        AppDriver.signIn(AppDriver.freshPhone())
        startOnHome()
        AppDriver.idleUntil { "Напомнить позже" in AppDriver.texts() }
        AppDriver.click("Напомнить позже")
        AppDriver.idleUntil { "Напомнить позже" !in AppDriver.texts() }

        assertNull(shadowOf(DashSteps.dashboard).lastRequestedPermission)

        // A notification's tap opens the dashboard anew: within the day the prompt stays away.
        val first = DashSteps.dashboard
        // Reopens the dashboard the way a notification tap does, with the extra "push-1", starting
        // from the first instance.
        first.startActivity(DashboardActivity.createIntent(first, "push-1"))
        // The identity comparison waits for a new instance rather than the first one still on
        // screen.
        AppDriver.idleUntil { AppDriver.current !== first && DashSteps.shownTab() == "home" }
        // The 6_000 step gives the new dashboard time before the prompt's absence is checked, so
        // an absent prompt isn't just one that hasn't been shown yet.
        AppDriver.step(6_000)
        assertFalse("Напомнить позже" in AppDriver.texts())
    }
}
