/*
 * Switches the server's login method to Sber ID and taps its button. The test then plays the
 * bank's part: it reads the outgoing login URL and sends the app back through the redirect URI
 * with a code and the same state. Finally it checks that the account linked to Sber is signed in
 * and that the code was exchanged on the server.
 */
package ru.dramerex.android.v2.feature.auth

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class AuthSberIdTest {

    @Test
    fun sberIdLoginComesBackThroughTheAppLink() {
        // This server setting is what makes the profile offer "Войти по Сбер ID".
        AppDriver.backend.state().setSetting("sms_code_auth_method", "sber_sms_id")
        V2AccountSteps.launchToDashboard()
        AppDriver.tab(V2AccountSteps.PROFILE)
        V2AccountSteps.waitFor("Войти по Сбер ID")

        AppDriver.click("Войти по Сбер ID")
        // The bank's app takes the login page, then sends the user back by the redirect URI.
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals("online.sberbank.ru", login.host)
        // The state is echoed unchanged from the login URL, and the code includes
        // System.nanoTime() so it differs on every run.
        val back = Uri.parse(login.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", "sber-" + System.nanoTime())
            .appendQueryParameter("state", login.getQueryParameter("state"))
            .build()
        AppDriver.current.startActivity(Intent(Intent.ACTION_VIEW, back).addCategory(Intent.CATEGORY_BROWSABLE))
        // follow() hands the started intent to the app, as the browser's return would.
        AppDriver.follow()

        // The seed's Sber-linked account is signed in.
        AppDriver.idleUntil { "Выйти" in AppDriver.texts() && "Анна" in AppDriver.texts().joinToString(" ") }
        assertTrue("POST /api/v5/sber/auth/code/" in AppDriver.backend.state().requests())
    }
}
