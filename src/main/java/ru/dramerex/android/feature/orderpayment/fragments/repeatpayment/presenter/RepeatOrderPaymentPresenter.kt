/*
 * Presenter for the repeat-payment sheet. It draws the view once that view exists. It turns the
 * sheet's two actions into router dismissals, and the repeat action also broadcasts an app-wide
 * pay request.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router.RepeatOrderPaymentRouter
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.view.RepeatOrderPaymentView

class RepeatOrderPaymentPresenter @Inject constructor() : BaseRoutingPresenter<RepeatOrderPaymentView, RepeatOrderPaymentRouter>() {
    override fun onViewCreated() {
        super.onViewCreated()

        view.showView()
    }

    fun repeatOrderPayment() {
        // The dismissal is requested before PayForOrder is sent, and the payment itself is left to
        // whatever handles that event.
        router.dismiss()
        DramerexApplication.self.sendEvent(OrderPaymentEvent.PayForOrder)
    }

    fun dismiss() {
        router.dismiss()
    }
}
