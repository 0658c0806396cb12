/*
 * Runs an action only while the activity is exactly RESUMED; otherwise the action is dropped, not
 * queued.
 */
package ru.dramerex.android.core.android.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

fun FragmentActivity.runIfResumed(action: FragmentActivity.() -> Unit) {
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        action.invoke(this)
    }
}
