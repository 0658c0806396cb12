/*
 * Drives the payment type sheet: once the view exists, it receives every field of the injected
 * PaymentTypeModel. A chosen type or an add-card request is first sent as an app-wide
 * OrderPaymentEvent, then forwarded by the router to the create-order sheet, and only then is this
 * sheet dismissed. isAtTopFlow holds the latest value passed to onTopChanged.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router.PaymentTypeRouter
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.view.PaymentTypeView

class PaymentTypePresenter @Inject constructor(
    private val model: PaymentTypeModel
) : BaseRoutingPresenter<PaymentTypeView, PaymentTypeRouter>() {

    /**
     * Starts true before onTopChanged is first called; as a StateFlow, it emits nothing when set
     * to its current value.
     */
    val isAtTopFlow = MutableStateFlow(true)

    override fun onViewCreated() {
        super.onViewCreated()
        view.showView(model.paymentTypeList, model.selectedPaymentType, model.showAddCard, model.isAddCardEnable, model.mode)
    }

    fun updatePaymentType(paymentTypeResult: PaymentTypeResult) {
        DramerexApplication.self.sendEvent(OrderPaymentEvent.UpdatePaymentTypeResult(paymentTypeResult))
        router.updatePaymentTypeResult(paymentTypeResult)
        router.dismissDialog()
    }

    fun showAddCartBottomSheet() {
        DramerexApplication.self.sendEvent(OrderPaymentEvent.AddPaymentMethod)
        router.addPaymentCardClicked()
        router.dismissDialog()
    }

    fun onTopChanged(isOnTop: Boolean) {
        isAtTopFlow.value = isOnTop
    }
}
