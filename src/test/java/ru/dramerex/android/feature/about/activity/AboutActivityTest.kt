/*
 * Signs in, moves from the home tab to the profile tab and opens About to check the version text.
 * It then follows the terms link into WebActivity and checks the page it loaded.
 */
package ru.dramerex.android.feature.about.activity

import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.view.DashboardBottomNavigationItem.PROFILE
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun aboutFromProfileShowsVersionAndOpensTheTerms() {
        AppDriver.signIn()
        AppDriver.launch()
        AppDriver.idleUntil { DashSteps.shownTab() == "home" }
        // Tabs are addressed by the bottom-navigation enum's ordinal.
        AppDriver.tab(PROFILE.ordinal)
        AppDriver.idleUntil { "О приложении" in AppDriver.texts() }

        AppDriver.click("О приложении")
        AppDriver.idleUntil { AppDriver.current is AboutActivity && "Пользовательское соглашение" in AppDriver.texts() }
        // A substring match, so the version can sit inside a longer label.
        assertTrue(AppDriver.texts().any { "5.26.13901" in it })

        AppDriver.click("Пользовательское соглашение")
        AppDriver.idleUntil { AppDriver.current is WebActivity }
        val page = AppDriver.current.findViewById<WebView>(R.id.web_view)!!
        // Only the end of the path is compared, so the host part of the URL doesn't matter.
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/web/eula"))
    }
}
