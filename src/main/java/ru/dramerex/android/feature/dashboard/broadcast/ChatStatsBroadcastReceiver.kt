/*
 * Runs the given callback on every broadcast received, ignoring context and intent; FILTER is the
 * action string to register it under.
 */
package ru.dramerex.android.feature.dashboard.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatStatsBroadcastReceiver(
    private val callback: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

    companion object {
        const val FILTER = "CHAT_STATS_KEY"
    }
}
