/*
 * Signals a bare submit event: broadcast() sends an intent that carries only an action, and the
 * receiver runs its callback on any delivery, ignoring the intent's contents.
 */
package ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SubmitSpecialMenuDeliveryTypeBroadcastReceiver(val callback: () -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }

    companion object {
        const val FILTER = "SUBMIT_SPECIAL_MENU_DELIVERY_TYPE"
        const val KEY = "DELIVERY_SPECIAL_MENU_TYPE_KEY"

        fun broadcast(context: Context) {
            // setPackage limits delivery to this app's own receivers.
            val intent = Intent(FILTER).setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }
}
