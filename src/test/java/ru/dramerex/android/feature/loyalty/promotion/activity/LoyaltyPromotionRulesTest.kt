/*
 * Checks two negative paths on the promotions list. Tapping a promotion above the user's level
 * opens no join prompt. Cancelling the prompt of an offered promotion sends no join request.
 */
package ru.dramerex.android.feature.loyalty.promotion.activity

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyPromotionRulesTest {

    @Test
    fun aPromotionAboveTheUsersLevelOffersNothingAndCancelSendsNothing() {
        MvpLoyaltySteps.signInParticipant()
        AppDriver.launch("https://cafe.example/cabinet/promotions")
        AppDriver.idleUntil { "Двойные баллы за завтраки" in AppDriver.texts() }

        AppDriver.click("Десерт за 10 заказов")
        // A fixed step instead of a wait, because nothing is expected to appear and idleUntil
        // would have no condition to meet.
        AppDriver.step(500)
        assertFalse("Подключить акцию?" in AppDriver.texts())

        AppDriver.click("Двойные баллы за завтраки")
        AppDriver.idleUntil { "Подключить акцию?" in AppDriver.texts() }
        AppDriver.click("Отмена")
        AppDriver.idleUntil { "Подключить акцию?" !in AppDriver.texts() }
        // Checked only once the prompt has closed.
        assertFalse("POST /api/v5/loyalty/mechanic/" in AppDriver.backend.state().requests())
    }
}
