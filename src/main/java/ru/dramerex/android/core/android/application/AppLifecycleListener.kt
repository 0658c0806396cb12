/*
 * Keeps a process-wide flag that is true between the observed owner's onStart and onStop, and code
 * reads it through the companion without an instance.
 */
package ru.dramerex.android.core.android.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleListener : DefaultLifecycleObserver {

    companion object {
        var isAppInForeground: Boolean = false
    }

    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
    }
}
