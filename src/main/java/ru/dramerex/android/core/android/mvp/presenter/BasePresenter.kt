/*
 * Gives presenters no-op lifecycle hooks and returns false for activity results and back presses,
 * so subclasses override only what they use.
 */
package ru.dramerex.android.core.android.mvp.presenter

import android.content.Intent

import ru.dramerex.android.core.android.mvp.activity.ContextWrapper
import ru.dramerex.android.core.android.mvp.view.IView

abstract class BasePresenter<VIEW : IView<*>> : IPresenter {

    /**
     * Both lateinit fields must be assigned from outside before any member reads them, or the
     * access throws.
     */
    lateinit var view: VIEW
    lateinit var contextWrapper: ContextWrapper

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onViewCreated() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onCustomActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override fun onActivityStateRestored() {

    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
