// Stand-in for the Insider marketing SDK (not served): takes the events and pushes, keeps them in memory and logs them, sends nothing.
package com.useinsider.insider

import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import java.util.Collections

enum class Insider {
    Instance;

    var partnerName: String? = null
        private set
    var splashActivity: Class<*>? = null
        private set

    /** Events handed over by InsiderEvent.build, oldest first (the last MAX_KEPT). */
    val events: MutableList<InsiderEvent> = Collections.synchronizedList(mutableListOf())

    /** Data of the Insider pushes handed over, oldest first (the last MAX_KEPT). */
    val pushes: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    fun init(application: Application, partnerName: String) {
        this.partnerName = partnerName
    }

    fun setSplashActivity(activity: Class<*>) {
        splashActivity = activity
    }

    fun handleFCMNotification(context: Context, remoteMessage: RemoteMessage) {
        keep(pushes, remoteMessage.data.toMap())
        Log.d(TAG, "push ${remoteMessage.data}")
    }

    fun tagEvent(name: String): InsiderEvent = InsiderEvent(name)

    internal fun <T> keep(list: MutableList<T>, item: T) = synchronized(list) {
        list.add(item)
        while (list.size > MAX_KEPT) list.removeAt(0)
    }

    private companion object {
        const val TAG = "Insider"
        const val MAX_KEPT = 200
    }
}
