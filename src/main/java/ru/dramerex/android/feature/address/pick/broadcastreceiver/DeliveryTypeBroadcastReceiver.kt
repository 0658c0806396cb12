/*
 * Hands a delivery choice received by broadcast to the callback given at construction. The intent
 * carries the choice as a serializable extra under KEY.
 */
package ru.dramerex.android.feature.address.pick.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.dramerex.android.feature.address.pick.domain.DeliveryTypeResult

class DeliveryTypeBroadcastReceiver(private val callback: (DeliveryTypeResult) -> Unit):
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (intent.getSerializableExtra(KEY) as? DeliveryTypeResult)?.let(callback)
    }

    companion object {
        const val FILTER = "DELIVERY_TYPE"
        const val KEY = "DELIVERY_TYPE_KEY"
    }
}
