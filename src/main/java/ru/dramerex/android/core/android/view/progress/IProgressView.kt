/*
 * A view that can show and hide a loading indicator.
 */
package ru.dramerex.android.core.android.view.progress

interface IProgressView {
    fun showProgress()

    fun hideProgress()
}
