/*
 * Sends and receives an app-local signal that a new special-cart order was started. The companion
 * sends it, and a registered receiver instance runs its callback.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NewSpecialCartOrderBroadcast(
        val callback: () -> Unit): BroadcastReceiver() {

    companion object {
        const val FILTER = "NEW_SPECIAL_CART_ORDER_TYPE"

        fun broadcast(context: Context) {
            // setPackage restricts delivery to receivers in this app's own package.
            context.sendBroadcast(Intent(FILTER).setPackage(context.packageName))
        }
    }

    /**
     * The intent's contents are ignored, so every delivery runs the callback.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }
}
