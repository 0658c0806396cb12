/*
 * Passes a string extra from each broadcast to the callback; FILTER is the action to register and
 * KEY names the extra.
 */
package ru.dramerex.android.feature.dashboard.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LoyaltyPointsBroadcastReceiver(
    private val callback: (String) -> Unit
) : BroadcastReceiver() {

    /**
     * A missing or non-String extra is dropped silently, so the callback never gets null.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (intent.getSerializableExtra(KEY) as? String)?.let {
            callback.invoke(it)
        }
    }

    companion object {
        const val FILTER = "LOYALTY_POINTS_KEY"
        const val KEY = "LOYALTY_POINTS_KEY"
    }
}
