/*
 * Checks the app's web content in three ways. A privacy link loads the policy page in WebActivity.
 * The loyalty game link loads the game with a JavaScript bridge: a pause message leaves it open,
 * and an exit message finishes it and returns to the dashboard. A web intent started from the
 * dashboard opens in WebDialog, which its close button dismisses.
 */
package ru.dramerex.android.feature.web.screen.activity

import android.webkit.WebView
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.web.dialog.dialog.WebDialog
import ru.dramerex.android.feature.web.screen.model.JsObject
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.DashSteps

/** The app's web pages: WebActivity (pages and the loyalty game) and the WebDialog. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * Returns the web view of the activity in front; it throws a NullPointerException if that
     * activity has none.
     */
    private fun page(): WebView = AppDriver.current.findViewById<WebView>(R.id.web_view)!!

    @Test
    fun privacyLinkShowsThePolicyPage() {
        AppDriver.launch("https://cafe.example/privacy")

        AppDriver.idleUntil { AppDriver.current is WebActivity }
        assertTrue(shadowOf(page()).lastLoadedUrl.endsWith("/web/privacy"))
    }

    @Test
    fun gameLinkOpensTheGameAndItsExitMessageClosesIt() {
        AppDriver.signIn()
        AppDriver.launch("https://cafe.example/loyalty/game")
        AppDriver.idleUntil { AppDriver.current is WebActivity }
        val game = AppDriver.current
        assertTrue(shadowOf(page()).lastLoadedUrl.startsWith("https://game.example/?h="))
        // This is the object the activity registered under that interface name, so calling
        // postMessage on it plays the page's script sending a message.
        val bridge = shadowOf(page()).getJavascriptInterface("Dramerex") as JsObject

        bridge.postMessage("OnPause")
        // This is a fixed step rather than idleUntil because nothing is awaited; the identity
        // check after it shows that the pause message left the game in front.
        AppDriver.step(100)
        assertTrue(AppDriver.current === game)

        bridge.postMessage("OnExitGame")
        AppDriver.idleUntil { AppDriver.current is DashboardActivity }
        assertTrue(game.isFinishing)
    }

    @Test
    fun notificationsWebLinkOpensInTheWebDialog() {
        AppDriver.launch()
        AppDriver.idleUntil { DashSteps.shownTab() == "home" }

        // What a push notification's tap starts.
        val home = DashSteps.dashboard
        home.startActivity(DashboardActivity.createInternalWebViewIntent(home, "https://cafe.example/news/1", "push-7"))
        AppDriver.idleUntil { DashSteps.dialog<WebDialog>()?.dialog?.isShowing == true }
        val dialog = DashSteps.dialog<WebDialog>()!!.dialog!!.window!!.decorView
        assertEquals("https://cafe.example/news/1", shadowOf(dialog.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)

        dialog.findViewById<ImageView>(R.id.web_view_close_button)!!.performClick()
        AppDriver.idleUntil { DashSteps.dialog<WebDialog>() == null }
    }
}
