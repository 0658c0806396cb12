package ru.dramerex.android.v2.feature.card.list

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.google.gson.JsonParser
import ru.cloudpayments.sdk.card.Card
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.V2AccountSteps.tapAfter
import ru.dramerex.android.testing.V2orderSteps.fillCard
import ru.dramerex.android.testing.AppDriver.freshPhone
import ru.dramerex.android.testing.V2orderSteps.startSignedIn
import ru.dramerex.android.testing.AppDriver.tab

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {

    /**
     * PROFILE -> "Способы оплаты" lists the server's cards (none yet); a card with a wrong number
     * is refused on the form and never sent, and the error's "Понятно" closes it.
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
        // The server is shared by the class's tests: count this test's card requests only.
        val sent = { AppDriver.backend.state().requests().count { it.startsWith("PUT /api/v5/cloud-payments/card/") } }
        val before = sent()
        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "Неверный номер карты" in AppDriver.texts() }
        assertTrue(sent() == before)
        AppDriver.click("ПОНЯТНО")
        AppDriver.idleUntil { "Неверный номер карты" !in AppDriver.texts() && "Номер карты" in AppDriver.texts() }
    }

    /** A card the bank bound earlier is listed and, after the confirmation, removed on the server. */
    @Test
    fun savedCardIsRemoved() {
        val phone = freshPhone()
        val token = AppDriver.signIn(phone)
        val publicId = JsonParser.parseString(AppDriver.api("GET", "settings/", token)).asJsonObject["cp_public_id"].asString
        val cryptogram = Card.cardCryptogram("4242424242424242", "1230", "123", publicId)
        val reply = AppDriver.api("PUT", "cloud-payments/card/", token, """{"cryptogram":"$cryptogram","cardholder_name":"IVAN"}""")
        val binding = JsonParser.parseString(reply).asJsonObject["3ds"].asJsonObject["transaction_id"].asString
        AppDriver.backend.state().confirmCardBinding(binding)
        startSignedIn(phone)
        tab(3)
        AppDriver.idleUntil { "Способы оплаты" in AppDriver.texts() }
        AppDriver.click("Способы оплаты")
        AppDriver.idleUntil { AppDriver.texts().any { "4242" in it } }

        tapAfter(AppDriver.texts().first { "4242" in it })
        AppDriver.idleUntil { "Удаление карты" in AppDriver.texts() }
        AppDriver.click("УДАЛИТЬ")

        AppDriver.idleUntil { AppDriver.backend.state().requests().any { it.startsWith("DELETE /api/v5/cloud-payments/card/") } }
        AppDriver.idleUntil { AppDriver.texts().none { "4242" in it } }
    }

    /** A valid card goes to the bank, which asks for 3-D Secure; unconfirmed, the user is told and the binding waits (billing). */
    @Test
    fun validCardIsSentForBinding() {
        val binding = addCardUntil3ds()
        AppDriver.click("OK")
        AppDriver.idleUntil { "3-D Secure" !in AppDriver.texts() && "Банк не подтвердил операцию" in AppDriver.texts() }
        assertTrue(binding in AppDriver.backend.state().pendingCardBindings())
    }

    /** Once the bank confirms 3-D Secure, the app completes the binding and lists the card. */
    @Test
    fun cardConfirmedByTheBankIsListed() {
        val binding = addCardUntil3ds()
        AppDriver.backend.state().confirmCardBinding(binding)
        AppDriver.click("OK")
        AppDriver.idleUntil { "Номер карты" !in AppDriver.texts() && AppDriver.texts().any { "4242" in it } }
        assertTrue("POST /api/v5/cloud-payments/card/3ds/" in AppDriver.backend.state().requests())
    }

    /** PROFILE -> "Способы оплаты" -> "Добавить карту", a valid card, until the bank's 3-D Secure step; returns the new binding. */
    private fun addCardUntil3ds(): String {
        startSignedIn()
        tab(3)
        AppDriver.idleUntil { "Способы оплаты" in AppDriver.texts() }
        AppDriver.click("Способы оплаты")
        AppDriver.idleUntil { "Нет сохранённых карт" in AppDriver.texts() }
        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "Номер карты" in AppDriver.texts() }
        fillCard()
        val pending = AppDriver.backend.state().pendingCardBindings()
        AppDriver.click("Добавить карту")
        AppDriver.idleUntil { "3-D Secure" in AppDriver.texts() }
        return (AppDriver.backend.state().pendingCardBindings() - pending.toSet()).single()
    }
}
