/*
 * Applies a code the backend does not know and checks three things: the server's not-found message
 * is shown, the promo-code form stays open, and the apply request was actually sent.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class LoyaltyApplyPromoCodeWrongCodeTest {

    @Test
    fun aWrongCodeKeepsTheFormOpenWithTheServersMessage() {
        AppDriver.signIn(AppDriver.freshPhone())
        AppDriver.launch("https://cafe.example/promo/apply")
        AppDriver.idleUntil { "Применить" in AppDriver.texts() }

        AppDriver.input("", "NOSUCHCODE")
        AppDriver.click("Применить")

        AppDriver.idleUntil { "Промокод не найден." in AppDriver.texts() }
        // The form's own label still being among the texts shows that the error did not close the
        // form.
        assertTrue(AppDriver.texts().contains("Промокод"))
        // Requests are recorded as method plus path, so this matches the apply call exactly.
        assertTrue(AppDriver.backend.state().requests().contains("POST /api/v5/promo/code/apply/"))
    }
}
