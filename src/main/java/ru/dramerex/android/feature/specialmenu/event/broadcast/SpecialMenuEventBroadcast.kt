/*
 * Signals special-menu events inside the app: broadcast() sends an Intent with the FILTER action
 * to this app's package only, and a registered receiver runs its callback whatever the intent
 * holds.
 */
package ru.dramerex.android.feature.specialmenu.event.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SpecialMenuEventBroadcast(val callback: () -> Unit) : BroadcastReceiver() {

    companion object {
        const val FILTER = "SPECIAL_MENU_EVENT_TYPE"

        fun broadcast(context: Context) {
            context.sendBroadcast(
                Intent(FILTER).setPackage(context.packageName)
            )
        }
    }

    /**
     * Both parameters are ignored, so every delivered broadcast triggers the callback once.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        callback()
    }
}
