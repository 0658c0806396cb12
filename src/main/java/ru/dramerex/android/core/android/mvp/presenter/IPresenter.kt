/*
 * Combines the lifecycle hooks with the activity-result, back-press and permission callbacks into
 * one contract; BasePresenter supplies no-op defaults for all of them.
 */
package ru.dramerex.android.core.android.mvp.presenter

import ru.dramerex.android.core.android.mvp.listeners.IActivityResult
import ru.dramerex.android.core.android.mvp.listeners.IBackPressed
import ru.dramerex.android.core.android.mvp.listeners.PermissionCallbacks

interface IPresenter : IActivityResult, IBackPressed, PermissionCallbacks {
    fun onResume()

    fun onPause()

    fun onViewCreated()

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun onActivityStateRestored()
}
