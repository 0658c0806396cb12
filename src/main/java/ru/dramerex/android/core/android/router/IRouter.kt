/*
 * A router lifecycle contract: bind to a context wrapper's activity, unbind it, and close the
 * current screen.
 */
package ru.dramerex.android.core.android.router

import ru.dramerex.android.core.android.mvp.activity.ContextWrapper

interface IRouter {
    fun bindToActivity(activity: ContextWrapper)
    fun unbind()
    fun finish()
}
