/*
 * Sends the URL of the injected model to the view once the view is created, and turns close clicks
 * into a dismissal through the router.
 */
package ru.dramerex.android.feature.web.dialog.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel
import ru.dramerex.android.feature.web.dialog.router.WebDialogRouter
import ru.dramerex.android.feature.web.dialog.view.WebDialogView

class WebDialogPresenter @Inject constructor(
    private val model: WebDialogModel
) : BaseRoutingPresenter<WebDialogView, WebDialogRouter>() {

    /**
     * The base callback runs first, so the bound view is available when showUrl is called.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        view.showUrl(model.url)
    }

    fun onCloseButtonClicked() {
        router.dismissDialog()
    }
}
