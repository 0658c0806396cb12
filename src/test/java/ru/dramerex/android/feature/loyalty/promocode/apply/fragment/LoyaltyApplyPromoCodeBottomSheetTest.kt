/*
 * Signs in a fresh phone, opens the promo-code deep link, types a code and applies it. It then
 * checks the success text on screen and that the backend credited 300 points to that same user.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class LoyaltyApplyPromoCodeBottomSheetTest {

    @Test
    fun promoLinkAppliesTheTypedCode() {
        val phone = AppDriver.freshPhone()
        AppDriver.signIn(phone)
        AppDriver.launch("https://cafe.example/promo/apply")
        // The apply button's label appearing marks the form as ready for input.
        AppDriver.idleUntil { "Применить" in AppDriver.texts() }

        AppDriver.input("", "BONUS300")
        AppDriver.click("Применить")

        AppDriver.idleUntil { "Промокод применён" in AppDriver.texts() }
        assertTrue(AppDriver.texts().contains("300 баллов на ваш счёт"))
        // The balance is read from the backend's record for the phone, so the credit must have
        // reached the server, not only the screen.
        assertEquals(300, AppDriver.backend.state().userWithPhone(phone).loyaltyPoints())
    }
}
