/*
 * Makes a fresh user staff in the backend state, registers them in the loyalty programme through
 * the API with the token signIn returns, and then checks that the card tab renders the staff card:
 * the name from registration, the restaurant passed to makeStaff and 200 points.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class StaffLoyaltyFragmentTest {

    @Test
    fun staffMemberGetsTheStaffCardOnTheCardTab() {
        val phone = AppDriver.freshPhone()
        AppDriver.backend.state().makeStaff(phone, "S-4821", "Кафе на Тверской")
        val token = AppDriver.signIn(phone)
        // Registration goes through the API, not the join form, so only the card tab's rendering
        // is under test.
        AppDriver.api("POST", "loyalty/register/", token,
            """{"first_name":"Ирина","last_name":"Козлова","email":"irina@example.com","birth_date":"1995-03-04"}""")
        V2AccountSteps.launchToDashboard()

        AppDriver.tab(V2AccountSteps.CARD)

        // The staff card: the member's name, restaurant and points instead of the club's levels.
        AppDriver.idleUntil { "Полезное" in AppDriver.texts() && "Кафе на Тверской" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Ирина Козлова", "200")))
    }
}
