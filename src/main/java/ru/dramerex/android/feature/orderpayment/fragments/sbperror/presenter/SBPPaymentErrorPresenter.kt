/*
 * Drives the SBP payment error sheet. Once the view exists, it asks the view to render, and each
 * of the two user choices broadcasts an order payment event and then closes the sheet through the
 * router.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.router.SBPPaymentErrorRouter
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.view.SBPPaymentErrorView

class SBPPaymentErrorPresenter @Inject constructor() : BaseRoutingPresenter<SBPPaymentErrorView, SBPPaymentErrorRouter>() {

    override fun onViewCreated() {
        super.onViewCreated()
        view.showView()
    }

    fun repeatPayment() {
        // The event is sent before dismissing, so listeners get the choice even though the sheet
        // closes right after.
        DramerexApplication.self.sendEvent(OrderPaymentEvent.RepeatSBPPayment)
        router.dismiss()
    }

    fun selectPaymentType() {
        DramerexApplication.self.sendEvent(OrderPaymentEvent.ReselectPaymentType)
        router.dismiss()
    }
}
