/*
 * Signs in as the seeded loyalty member, opens the card tab and checks that it shows the server's
 * card number, points and level texts, with the wallet-code endpoint among the backend's requests.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyProgramFragmentTest {

    @Test
    fun cardTabShowsTheMembersCardLevelAndPoints() {
        AppDriver.signIn("+79990001122")
        V2AccountSteps.launchToDashboard()

        AppDriver.tab(V2AccountSteps.CARD)

        // The seed's member: card number, level and points as the server has them.
        AppDriver.idleUntil { "2990000000019" in AppDriver.texts() && "1250" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Серебряный", "Следующий: Золотой", "Пригласить друга")))
        assertTrue("GET /api/v5/loyalty/wallet/code/" in AppDriver.backend.state().requests())
    }
}
