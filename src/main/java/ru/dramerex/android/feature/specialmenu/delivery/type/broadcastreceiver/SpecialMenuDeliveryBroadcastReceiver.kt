/*
 * Passes a DeliveryTypeResult, read from a broadcast extra under KEY, to the callback given at
 * construction.
 */
package ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.dramerex.android.feature.address.pick.domain.DeliveryTypeResult

class SpecialMenuDeliveryBroadcastReceiver(private val callback: (DeliveryTypeResult) -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An extra that is missing or of another type is dropped silently, so the callback runs
        // only with a real DeliveryTypeResult.
        intent.getSerializableExtra(KEY)
            ?.let { it as? DeliveryTypeResult }
            ?.let { callback(it) }
    }

    companion object {
        const val FILTER = "SPECIAL_MENU_DELIVERY_TYPE"
        const val KEY = "SPECIAL_MENU_DELIVERY_TYPE_KEY"
    }
}
