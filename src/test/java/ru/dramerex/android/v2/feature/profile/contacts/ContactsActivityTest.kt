/*
 * Opens the contacts deep link for a fresh user and checks that ContactsActivity shows the phone,
 * mail, Telegram and chat entries. Tapping «Написать в чат» must then open ChatActivity on a new
 * request.
 */
package ru.dramerex.android.v2.feature.profile.contacts

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.v2.feature.chat.ChatActivity

@RunWith(RobolectricTestRunner::class)
class ContactsActivityTest {

    @Test
    fun contactsLinkShowsTheWaysToReachUsAndOpensTheChat() {
        AppDriver.signIn(AppDriver.freshPhone())
        // The link alone routes to ContactsActivity, with no tab navigation first.
        AppDriver.launch("https://cafe.example/contacts")
        AppDriver.idleUntil { AppDriver.current is ContactsActivity && "Написать в чат" in AppDriver.texts() }
        assertTrue(AppDriver.texts().containsAll(listOf("Телефон", "Почта", "Написать в Telegram")))

        AppDriver.click("Написать в чат")

        AppDriver.idleUntil { AppDriver.current is ChatActivity && "Новое обращение" in AppDriver.texts() }
    }
}
