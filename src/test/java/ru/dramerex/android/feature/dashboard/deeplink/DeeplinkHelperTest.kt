/*
 * Launches the app from links and checks where each one lands. The cases are the menu tab, the
 * app's own WebActivity for an unknown link when no browser starts, the sign-in sheet before a
 * protected screen, and a UTM parameter redeemed on the server.
 */
package ru.dramerex.android.feature.dashboard.deeplink

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeActivity
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

/** Links, from the phone's "open with" to the screen that `DeeplinkHelper` and the dashboard route them to. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHelperTest {

    @Test
    fun menuLinkOpensTheMenuTab() {
        AppDriver.launch("https://cafe.example/menu")

        AppDriver.idleUntil { DashSteps.shownTab() == "menu" && "Завтраки" in AppDriver.texts() }
    }

    @Test
    fun unknownLinkOpensInTheAppsWebPageWhenNoBrowserIsThere() {
        // A phone without Chrome or Firefox: starting either fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

        AppDriver.launch("https://cafe.example/no-such-page?x=1")

        AppDriver.idleUntil { AppDriver.current is WebActivity }
        val page = AppDriver.current.findViewById<WebView>(R.id.web_view)
        // The exact link, query included, reaches the WebView unchanged.
        assertEquals("https://cafe.example/no-such-page?x=1", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun linkNeedingSignInAsksForItFirst() {
        // The user is signed out, so the protected screen has to wait for sign-in.
        AppDriver.launch("https://cafe.example/covid-code/show")

        AppDriver.idleUntil { AppDriver.current is DashboardActivity && DashSteps.dialog<AuthBottomSheet>() != null }
        // After one more second still on the dashboard, it is clear the passcode screen was not
        // opened once the sheet appeared.
        AppDriver.step(1_000)
        assertTrue(AppDriver.current is DashboardActivity)
        assertTrue(AppDriver.current !is ShowPasscodeActivity)
    }

    @Test
    fun utmLinkAsksTheServerForItsBonus() {
        // Seven random digits give a new phone number and a new link value on each run. For
        // 1234567, the phone is +79991234567, the link carries spring1234567, and the server
        // should record link:spring1234567.
        val digits = (1000000..9999999).random()
        val phone = "+7999$digits"
        AppDriver.signIn(phone)

        AppDriver.launch("https://cafe.example/menu?utm-dramerex-mobile=spring$digits")

        AppDriver.idleUntil { "link:spring$digits" in AppDriver.backend.state().userWithPhone(phone).usedPromoCodes() }
        AppDriver.idleUntil { DashSteps.shownTab() == "menu" }
    }
}
