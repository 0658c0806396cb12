/*
 * Takes a user who is not yet in the loyalty club from the card tab through the join form to
 * LoyaltySignUpCongratsActivity. The result is checked in the backend state rather than on screen:
 * the user is a participant with 200 points. Tapping «Отлично» then returns to DashboardActivity.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsActivity

@RunWith(RobolectricTestRunner::class)
class LoyaltySignUpFragmentTest {

    @Test
    fun newUserJoinsTheClubFromTheCardTab() {
        // A fresh phone gives a user the backend has not seen before, so the card tab offers
        // «Присоединиться» instead of a member's card.
        val phone = AppDriver.freshPhone()
        AppDriver.signIn(phone)
        V2AccountSteps.launchToDashboard()
        AppDriver.tab(V2AccountSteps.CARD)
        V2AccountSteps.waitFor("Присоединиться")
        AppDriver.click("Присоединиться")
        V2AccountSteps.waitFor("Зарегистрироваться")

        V2AccountSteps.fill("Имя", "Олег")
        V2AccountSteps.fill("Фамилия", "Петров")
        V2AccountSteps.fill("Email", "oleg@example.com")
        // «Выбрать» opens the birth-date picker; confirming it with OK unchanged fills in
        // 01.01.1980, which the wait checks before registering.
        AppDriver.click("Выбрать")
        AppDriver.idleUntil { "OK" in AppDriver.texts() }
        AppDriver.click("OK")
        AppDriver.idleUntil { "01.01.1980" in AppDriver.texts() }
        AppDriver.click("Зарегистрироваться")

        AppDriver.idleUntil { AppDriver.current is LoyaltySignUpCongratsActivity && "Поздравляем!" in AppDriver.texts() }
        // Membership and points are read from the backend state, so the check does not depend on
        // what the congratulations screen prints.
        assertTrue(AppDriver.backend.state().userWithPhone(phone).isLoyaltyParticipant)
        assertEquals(200, AppDriver.backend.state().userWithPhone(phone).loyaltyPoints())

        AppDriver.click("Отлично")
        AppDriver.idleUntil { AppDriver.current is DashboardActivity }
    }
}
