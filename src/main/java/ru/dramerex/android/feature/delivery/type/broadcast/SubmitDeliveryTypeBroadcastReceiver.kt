/*
 * Wraps a callback in a receiver for the submit-delivery-type action; broadcast sends that action
 * to this app's own package, and every registered instance then runs its callback.
 */
package ru.dramerex.android.feature.delivery.type.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SubmitDeliveryTypeBroadcastReceiver(val callback: () -> Unit) : BroadcastReceiver() {

    companion object {
        const val KEY = "DELIVERY_TYPE_KEY"
        const val BANNER_KEY = "BANNER_TYPE_KEY"
        const val FILTER = "SUBMIT_DELIVERY_TYPE"
        var fromBanner: Boolean? = false

        fun broadcast(context: Context) {
            // setPackage limits delivery to receivers inside this app.
            context.sendBroadcast(Intent(FILTER).setPackage(context.packageName))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

}
