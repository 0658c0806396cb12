package ru.dramerex.android.v2.feature.profile

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Test
    fun signOutEndsTheSessionAndRestartsSignedOut() {
        val token = V2AccountSteps.openProfile()
        AppDriver.idleUntil { "Гость" in AppDriver.texts() } // a new user has no name yet

        AppDriver.click("Выйти")
        AppDriver.idleUntil { "Выйти из профиля?" in AppDriver.texts() }
        AppDriver.click("Выйти")

        // The app starts again from the splash, signed out: PROFILE asks for the phone.
        AppDriver.idleUntil { AppDriver.current is DashboardActivity && "Все блюда" in AppDriver.texts() }
        AppDriver.tab(V2AccountSteps.PROFILE)
        V2AccountSteps.waitFor("Введите номер телефона")
        assertTrue("POST /api/v5/auth/logout/" in AppDriver.backend.state().requests())
        // The old token no longer opens the account.
        assertTrue(runCatching { V2AccountSteps.me(token) }.isFailure)
    }
}
