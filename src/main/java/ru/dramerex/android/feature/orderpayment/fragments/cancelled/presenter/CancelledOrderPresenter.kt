/*
 * Handles the sheet's two user actions, using the order from CancelledOrderModel. Closing only
 * asks the router to dismiss the sheet. Repeating first sends a RepeatCancelledOrderEvent through
 * the application and then dismisses.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.events.RepeatCancelledOrderEvent
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.router.CancelledOrderRouter
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.view.CancelledOrderView

class CancelledOrderPresenter @Inject constructor(private val model: CancelledOrderModel): BaseRoutingPresenter<CancelledOrderView, CancelledOrderRouter>() {

    fun closeBottomsheet() {
        router.dismissDialog()
    }

    fun onRepeatOrderClicked() {
        // If there is no order number, nothing happens: no event is sent and the sheet is not
        // dismissed. For example, orderNumber 1234 is sent as "1234", with the order's type as the
        // cart type.
        model.order.orderNumber?.let {
            DramerexApplication.self.sendEvent(RepeatCancelledOrderEvent(number = it.toString(), cartType = model.order.orderType))
            router.dismissDialog()
        }
    }
}
