/*
 * Opens the seeded member's profile, taps «Мои баллы» and checks that LoyaltyTransactionsActivity
 * lists the server's transactions: a type label, the signed amount «+1 250» and at least one line
 * starting «Сгорят ».
 */
package ru.dramerex.android.v2.feature.loyalty.transactions

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyTransactionsActivityTest {

    @Test
    fun myPointsListsTheServersTransactionsWithTheirTypes() {
        V2AccountSteps.openProfile("+79990001122")

        AppDriver.click("Мои баллы")

        AppDriver.idleUntil { AppDriver.current is LoyaltyTransactionsActivity && "Начисление за заказ" in AppDriver.texts() }
        assertTrue("+1 250" in AppDriver.texts())
        assertTrue(AppDriver.texts().any { it.startsWith("Сгорят ") })
    }
}
