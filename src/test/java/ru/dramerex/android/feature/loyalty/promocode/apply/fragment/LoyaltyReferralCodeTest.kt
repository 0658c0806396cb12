/*
 * Covers the referral deep link, which carries a code in its path and applies it without a form. A
 * valid code credits both the new user and the code's owner. An unknown code shows an error with
 * the server's reason.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyReferralCodeTest {

    @Test
    fun referralLinkAppliesItsCodeAtOnce() {
        val friend = AppDriver.freshPhone()
        // The friend's code is taken before the new user signs in, so the friend exists on the
        // backend when the link is followed.
        val code = MvpLoyaltySteps.referralCodeOf(friend)
        val phone = AppDriver.freshPhone()
        AppDriver.signIn(phone)
        AppDriver.launch("https://cafe.example/loyalty/referral/$code")

        AppDriver.idleUntil { "Промокод применён" in AppDriver.texts() }
        // The new user gets 300 points.
        assertEquals(300, AppDriver.backend.state().userWithPhone(phone).loyaltyPoints())
        // The code's owner is expected to hold 500, written as 200 + 300 to keep its two parts
        // apart.
        assertEquals(200 + 300, AppDriver.backend.state().userWithPhone(friend).loyaltyPoints())
    }

    @Test
    fun referralLinkWithAnUnknownCodeShowsTheServersReason() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/loyalty/referral/NOSUCHCODE")

        AppDriver.idleUntil { "Ошибка" in AppDriver.texts() }
        // The whole list of texts is the failure message, to show what the screen held instead.
        assertTrue(AppDriver.texts().toString(), "Промокод не найден." in AppDriver.texts())
    }
}
