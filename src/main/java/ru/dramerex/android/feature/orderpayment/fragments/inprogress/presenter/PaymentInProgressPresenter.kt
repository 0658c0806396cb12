/*
 * Presenter for the payment-in-progress screen, which only asks its view to render once the view
 * has been created.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.router.PaymentInProgressRouter
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.view.PaymentInProgressView

class PaymentInProgressPresenter @Inject constructor() : BaseRoutingPresenter<
    PaymentInProgressView,
    PaymentInProgressRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        // Runs after the base handling, and passes no mode, so the view always renders with
        // DramerexMode.Regular.
        view.showView()
    }
}
