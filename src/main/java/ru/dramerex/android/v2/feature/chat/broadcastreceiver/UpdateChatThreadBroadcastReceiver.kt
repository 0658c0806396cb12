/*
 * Forwards a chat thread id from a received broadcast to the callback passed in at construction.
 */
package ru.dramerex.android.v2.feature.chat.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateChatThreadBroadcastReceiver(
    private val callback: ((Long) -> Unit)
): BroadcastReceiver() {
    companion object {
        const val FILTER = "CHAT_THREAD_FILTER"
        const val KEY = "CHAT_THREAD_KEY"
    }
    /**
     * Skips the callback when the KEY extra is missing or is not a Long.
     */
    override fun onReceive(context: Context, intent: Intent) {
        ((intent.getSerializableExtra(KEY) as? Long))?.let{ chatThreadId ->
            callback.invoke(chatThreadId)
        }
    }
}
