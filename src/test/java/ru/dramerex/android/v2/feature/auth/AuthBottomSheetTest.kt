/*
 * Asks for an SMS code from the profile tab, types the code the fake backend issued, and checks
 * that the user is signed in. Success shows as "Выйти" on screen, the code sheet gone, the login
 * request made, and a user stored with that phone.
 */
package ru.dramerex.android.v2.feature.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class AuthBottomSheetTest {

    @Test
    fun smsCodeSignsInAndOpensTheProfile() {
        val phone = AppDriver.freshPhone()
        V2AccountSteps.askCodeFromProfileTab(phone)

        // The code is read from the backend's record for this phone, so the test never has to
        // guess it.
        V2AccountSteps.fill("Введите код", AppDriver.backend.state().lastCode(phone))

        AppDriver.idleUntil { "Выйти" in AppDriver.texts() }
        // If no "Код из СМС" text remains, the code sheet has closed.
        assertTrue(AppDriver.texts().none { it == "Код из СМС" })
        assertTrue("POST /api/v5/auth/login/" in AppDriver.backend.state().requests())
        assertEquals(phone, AppDriver.backend.state().userWithPhone(phone).phone)
    }
}
