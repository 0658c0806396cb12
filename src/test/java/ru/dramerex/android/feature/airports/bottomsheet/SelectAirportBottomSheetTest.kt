package ru.dramerex.android.feature.airports.bottomsheet

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class SelectAirportBottomSheetTest {

    @Test
    fun anEmptyAirportCartOpensTheAirportChoice() {
        AppDriver.signIn(MvpLoyaltySteps.freshPhone())
        AppDriver.launch("https://cafe.example/cart/airport")
        AppDriver.idleUntil { "Выбрать способ получения" in AppDriver.texts() }

        AppDriver.click("Выбрать способ получения")

        AppDriver.idleUntil { "Выберите аэропорт" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Шереметьево", "Домодедово", "Вылеты по России", "Международные вылеты")))
        AppDriver.click("Домодедово")
        AppDriver.idleUntil { "Выберите зону вылета в аэропорту «Домодедово», чтобы увидеть рестораны" in AppDriver.texts() }
    }
}
