/*
 * Keeps the unread chat message count under one fixed key, with the getter and setter both passing
 * that key to the SharedPreferencesWrapper.
 */
package ru.dramerex.android.core.storage.chat

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

private const val CHAT_UNREAD_MESSAGES_KEY = "CHAT_UNREAD_MESSAGES_KEY"

class ChatStorage @Inject constructor(private val sharedPreferencesWrapper: SharedPreferencesWrapper) {

    fun getUnreadMessages(): Int {
        return sharedPreferencesWrapper.getUnreadMessages(CHAT_UNREAD_MESSAGES_KEY)
    }

    fun setUnreadMessages(value: Int) {
        sharedPreferencesWrapper.setUnreadMessages(CHAT_UNREAD_MESSAGES_KEY, value)
    }

}
