/*
 * Back-press hook; BaseRoutingPresenter returns true after finishing its router.
 */
package ru.dramerex.android.core.android.mvp.listeners

interface IBackPressed {
    fun onBackPressed(): Boolean
}
