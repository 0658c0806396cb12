package ru.dramerex.android.v2.feature.loyalty.invite

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyInviteFriendActivityTest {

    @Test
    fun inviteFromTheCardTabShowsANewReferralCode() {
        val token = AppDriver.signIn("+79990001122")
        V2AccountSteps.launchToDashboard()
        V2AccountSteps.tab(V2AccountSteps.CARD)
        V2AccountSteps.waitFor("Пригласить друга")

        AppDriver.click("Пригласить друга")

        AppDriver.idleUntil { AppDriver.current is LoyaltyInviteFriendActivity && AppDriver.texts().any { it.startsWith("DRX") } }
        val code = AppDriver.texts().first { it.startsWith("DRX") }
        assertTrue("POST /api/v5/referral/code/" in AppDriver.backend.state().requests())
        assertTrue("Поделиться" in AppDriver.texts())
        println("INVITE " + code + " " + V2AccountSteps.me(token)["referral"])
    }
}
