/*
 * Drives the app from sign-in to the loyalty card tab, taps «Пригласить друга» and checks that
 * LoyaltyInviteFriendActivity shows a code beginning with DRX, backed by a POST to the
 * referral-code endpoint. Tapping «Поделиться» must then start a chooser whose wrapped intent
 * carries that same code in its text.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyInviteFriendActivityTest {

    @Test
    fun inviteFromTheCardTabShowsANewReferralCode() {
        AppDriver.signIn("+79990001122")
        V2AccountSteps.launchToDashboard()
        AppDriver.tab(V2AccountSteps.CARD)
        V2AccountSteps.waitFor("Пригласить друга")

        AppDriver.click("Пригласить друга")

        // Waiting for both the activity and a DRX line matters: the screen can be current before
        // the code arrives, and the first call below would then throw.
        AppDriver.idleUntil { AppDriver.current is LoyaltyInviteFriendActivity && AppDriver.texts().any { it.startsWith("DRX") } }
        assertTrue("POST /api/v5/referral/code/" in AppDriver.backend.state().requests())
        val code = AppDriver.texts().first { it.startsWith("DRX") }

        // Sharing hands the code to the system's share sheet.
        AppDriver.click("Поделиться")
        // nextStartedActivity takes the next unconsumed started intent from the application
        // shadow, so it is the chooser only if nothing else was started after the tap.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }
}
