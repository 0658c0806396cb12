package ru.dramerex.android.v2.feature.card.list

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.testing.V2orderSteps.tab

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {

    /**
     * Job 26 (list, and the add form's check): PROFILE -> "Способы оплаты" lists the server's cards
     * (none yet); a card with a wrong number is refused on the form and never sent.
     */
    @Test
    fun cardsListFromServerAndAWrongCardNumberIsRefused() {
        startSignedIn()
        tab(3)
        AppDriver.idleUntil { "Способы оплаты" in AppDriver.texts() }
        AppDriver.click("Способы оплаты")
        AppDriver.idleUntil { "Нет сохранённых карт" in AppDriver.texts() }
        assertTrue(AppDriver.current is PaymentCardsActivity)
        assertTrue("GET /api/v5/cloud-payments/card/" in AppDriver.backend.state().requests())

        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "Номер карты" in AppDriver.texts() }
        AppDriver.input("", "4242424242424241")
        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "Неверный номер карты" in AppDriver.texts() }
        assertTrue(AppDriver.backend.state().requests().none { it.startsWith("PUT /api/v5/cloud-payments/card/") })
    }
}
