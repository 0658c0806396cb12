/*
 * Walks a participant through joining a promotion and leaving it, reopening the list after each
 * change so its badge is read again. openPromotions backs out of a list already open before
 * launching the link anew. mechanicCalls counts the backend's POST and DELETE requests to the
 * mechanic path, so each step is shown to have sent exactly one.
 */
package ru.dramerex.android.feature.loyalty.promotion.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpLoyaltySteps

@RunWith(RobolectricTestRunner::class)
class LoyaltyPromotionActivityTest {

    /**
     * Returns only once both the activity and a known promotion title are present, so callers can
     * read badges straight away.
     */
    private fun openPromotions() {
        // Leaves an open list first, so that its window is gone.
        if (runCatching { AppDriver.current }.getOrNull() is LoyaltyPromotionActivity) {
            AppDriver.back()
            AppDriver.idleUntil { AppDriver.current !is LoyaltyPromotionActivity }
        }
        AppDriver.launch("https://cafe.example/cabinet/promotions")
        AppDriver.idleUntil { AppDriver.current is LoyaltyPromotionActivity && "Двойные баллы за завтраки" in AppDriver.texts() }
    }

    /**
     * Counts exact matches of method and path, since recorded requests carry the HTTP method as a
     * prefix.
     */
    private fun mechanicCalls(method: String) =
        AppDriver.backend.state().requests().count { it == "$method /api/v5/loyalty/mechanic/" }

    @Test
    fun participantSubscribesToAPromotionAndLeavesIt() {
        MvpLoyaltySteps.signInParticipant()
        openPromotions()
        assertFalse("Подключена" in AppDriver.texts())

        AppDriver.click("Двойные баллы за завтраки")
        AppDriver.idleUntil { "Подключить акцию?" in AppDriver.texts() }
        AppDriver.click("Подключить")
        // The join is confirmed by the latest toast's text; the list's badge is only checked after
        // the list is reopened.
        AppDriver.idleUntil { ShadowToast.getTextOfLatestToast() == "Готово" }
        assertEquals(1, mechanicCalls("POST"))

        openPromotions()
        assertTrue("Подключена" in AppDriver.texts())
        AppDriver.click("Двойные баллы за завтраки")
        AppDriver.idleUntil { "Отключить акцию?" in AppDriver.texts() }
        AppDriver.click("Отключить")
        // Leaving has no toast awaited; the wait is on the backend seeing one DELETE.
        AppDriver.idleUntil { mechanicCalls("DELETE") == 1 }

        openPromotions()
        assertFalse("Подключена" in AppDriver.texts())
    }
}
