package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyApplyPromoCodeBottomSheetTest {

    private fun openSheet(): String {
        val phone = MvpLoyaltySteps.freshPhone()
        AppDriver.signIn(phone)
        AppDriver.launch("https://cafe.example/promo/apply")
        AppDriver.idleUntil { "Применить" in AppDriver.texts() }
        return phone
    }

    @Test
    fun promoLinkAppliesTheTypedCode() {
        val phone = openSheet()

        AppDriver.input("", "BONUS300")
        AppDriver.click("Применить")

        AppDriver.idleUntil { "Промокод применён" in AppDriver.texts() }
        assertTrue(AppDriver.texts().contains("300 баллов на ваш счёт"))
        assertEquals(300, AppDriver.backend.state().userWithPhone(phone).loyaltyPoints())
    }

    @Test
    fun aWrongCodeKeepsTheFormOpenWithTheServersMessage() {
        openSheet()

        AppDriver.input("", "NOSUCHCODE")
        AppDriver.click("Применить")

        AppDriver.idleUntil { "Промокод не найден." in AppDriver.texts() }
        assertTrue(AppDriver.texts().contains("Промокод"))
        assertTrue(AppDriver.backend.state().requests().contains("POST /api/v5/promo/code/apply/"))
    }

    @Test
    fun referralLinkAppliesItsCodeAtOnce() {
        val friend = MvpLoyaltySteps.freshPhone()
        val code = MvpLoyaltySteps.referralCodeOf(friend)
        val phone = MvpLoyaltySteps.freshPhone()
        AppDriver.signIn(phone)
        AppDriver.launch("https://cafe.example/loyalty/referral/$code")

        AppDriver.idleUntil { "Промокод применён" in AppDriver.texts() }
        assertEquals(300, AppDriver.backend.state().userWithPhone(phone).loyaltyPoints())
        assertEquals(200 + 300, AppDriver.backend.state().userWithPhone(friend).loyaltyPoints())
    }
}
