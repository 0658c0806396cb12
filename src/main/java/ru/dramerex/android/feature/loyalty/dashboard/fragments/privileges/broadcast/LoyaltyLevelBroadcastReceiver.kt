/*
 * Signals a loyalty-level event within the app: broadcast() sends an intent whose action is
 * FILTER, and a receiver registered for FILTER runs its callback without reading the intent.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LoyaltyLevelBroadcastReceiver(private val callback: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

    companion object {
        const val FILTER = "LOYALTY_LEVEL"

        fun broadcast(context: Context) {
            // setPackage confines delivery to this app's own receivers.
            context.sendBroadcast(Intent(FILTER).setPackage(context.packageName))
        }

    }
}
