/*
 * Runs the given callback on every broadcast it receives, whatever the intent carries; FILTER is
 * the action string callers register it with.
 */
package ru.dramerex.android.feature.dashboard.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileUpdateBroadcastReceiver(
    private val callback: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

    companion object {
        const val FILTER = "PROFILE_UPDATE_KEY"
    }
}
