/*
 * Types a code that is known to be wrong and checks that the error shows while the sheet stays
 * open and the user stays signed out.
 */
package ru.dramerex.android.v2.feature.auth

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class AuthOtpBottomSheetTest {

    @Test
    fun wrongCodeSaysSoAndKeepsTheSheet() {
        val phone = AppDriver.freshPhone()
        V2AccountSteps.askCodeFromProfileTab(phone)
        val code = AppDriver.backend.state().lastCode(phone)
        // Uses "0000" unless that is the real code, in which case "1111", so the typed code never
        // matches.
        val wrong = if (code == "0000") "1111" else "0000"

        V2AccountSteps.fill("Введите код", wrong)

        AppDriver.idleUntil { "Неверный код" in AppDriver.texts() }
        assertTrue("Код из СМС" in AppDriver.texts())
        assertTrue("Выйти" !in AppDriver.texts())
    }
}
