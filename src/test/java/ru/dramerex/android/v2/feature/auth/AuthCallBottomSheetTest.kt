/*
 * Signs in through the call option of the code sheet, reached from the CARD tab. After "Войти" the
 * test advances the clock past the delay before the call button shows. It taps the button, waits
 * for a second code to be logged, and signs in with that latest code.
 */
package ru.dramerex.android.v2.feature.auth

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps

@RunWith(RobolectricTestRunner::class)
class AuthCallBottomSheetTest {

    @Test
    fun callCodeSignsIn() {
        val phone = AppDriver.freshPhone()
        V2AccountSteps.launchToDashboard()
        AppDriver.tab(V2AccountSteps.CARD)
        V2AccountSteps.waitFor("Введите номер телефона")
        // The phone field gets the number without its "+7" prefix.
        V2AccountSteps.fill("Введите номер телефона", phone.removePrefix("+7"))
        AppDriver.click("Войти")
        AppDriver.idleUntil { "Код из СМС" in AppDriver.texts() }

        // The call button comes 10 s after the code sheet opens.
        AppDriver.step(10_500)
        AppDriver.click("Позвонить мне для авторизации")
        // Two log entries for this phone are expected: one from "Войти" and one from the call
        // request.
        AppDriver.idleUntil { "Позвонить ещё раз" in AppDriver.texts() && AppDriver.backend.state().smsLog().count { it.startsWith(phone) } == 2 }
        // lastCode returns the newest code, the one the call produced.
        V2AccountSteps.fill("Введите код", AppDriver.backend.state().lastCode(phone))

        // Signed in, the CARD tab offers the loyalty club to the new user.
        AppDriver.idleUntil { "Присоединиться" in AppDriver.texts() }
        assertEquals(phone, AppDriver.backend.state().userWithPhone(phone).phone)
    }
}
