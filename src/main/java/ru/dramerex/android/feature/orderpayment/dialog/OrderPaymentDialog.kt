/*
 * Hosts order payment as a bottom sheet whose view and presenter come from the Dagger graph.
 * newInstance stores the model in the fragment arguments, and inject reads it back to build
 * OrderPaymentComponent, so the dialog must be created through newInstance. After that, EventBus
 * events from the payment screens and from card creation are turned into presenter calls, and
 * dismissing the sheet tells the presenter as well.
 */
package ru.dramerex.android.feature.orderpayment.dialog

import android.content.DialogInterface
import android.os.Bundle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.card.create.event.CreateCardEvent
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentComponent
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.orderpayment.events.OrderPaymentEvent
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentPresenter
import ru.dramerex.android.feature.orderpayment.view.OrderPaymentView

class OrderPaymentDialog: BaseBottomSheetDialogFragment<OrderPaymentView, OrderPaymentPresenter>() {

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: OrderPaymentModel): OrderPaymentDialog {
            val fragment = OrderPaymentDialog()
            val bundle = Bundle()
            // Serializable arguments survive the fragment being recreated, so the model is still
            // there if inject runs again.
            bundle.putSerializable(MODEL_KEY, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        // If the arguments or this key are absent, the cast fails with an exception, so this step
        // relies on newInstance having set them.
        val model = arguments?.getSerializable(MODEL_KEY) as OrderPaymentModel
        OrderPaymentComponent.init(applicationProvider, model).inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The base dismissal runs before the presenter hears of it.
        presenter.onDismiss()
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver each of these events on the main thread, so the
     * presenter and view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePaymentTypeResultEventReceived(event: OrderPaymentEvent.UpdatePaymentTypeResult) {
        presenter.updatePaymentTypeResult(event.paymentTypeResult)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddPaymentMethodEventReceived(event: OrderPaymentEvent.AddPaymentMethod) {
        presenter.onAddPaymentMethodClicked()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayBySBPEventReceived(event: OrderPaymentEvent.PayBySBP) {
        presenter.payBySBP(event.member)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRepeatSBPPaymentEventReceived(event: OrderPaymentEvent.RepeatSBPPayment) {
        presenter.repeatSBPPay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReselectPaymentTypeEventReceived(event: OrderPaymentEvent.ReselectPaymentType) {
        presenter.reselectPaymentType()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateCardEventReceived(event: CreateCardEvent.NewCardCreatedEvent) {
        presenter.onCreateCardEventReceived()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewCardForPayWithBindingEventReceived(event: CreateCardEvent.NewCardForPayWithBinding) {
        presenter.onNewCardForPayWithBindingEventReceived(event.card)
    }

    override fun getLayoutId() = R.layout.activity_payment_order

}
