/*
 * Contract through which a view receives its root view and presenter when bound.
 */
package ru.dramerex.android.core.android.mvp.view

import android.view.View
import ru.dramerex.android.core.android.mvp.presenter.IPresenter

interface IView<PRESENTER : IPresenter> {
    fun onViewBinded(rootView: View, presenter: PRESENTER)
}
