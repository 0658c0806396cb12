/*
 * Carries out the payment sheet's navigation through the activity that getActivity provides.
 * Results and the add-card request go to the CreateOrderBottomSheet found under its class name
 * tag; if no fragment has that tag or it is another type, the safe cast turns the call into a
 * no-op.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet.PaymentTypeBottomsheet
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.v2.feature.order.create.CreateOrderBottomSheet

class PaymentTypeRouter @Inject constructor() : BaseRouter() {

    /**
     * Closes the sheet whose tag is PaymentTypeBottomsheet's class name.
     */
    fun dismissDialog() {
        getActivity {
            it.dismissDialog(PaymentTypeBottomsheet::class.java.name)
        }
    }

    fun updatePaymentTypeResult(paymentTypeResult: PaymentTypeResult) {
        getActivity {
            (it.supportFragmentManager.findFragmentByTag(CreateOrderBottomSheet::class.java.name) as? CreateOrderBottomSheet)?.onPaymentTypeResultUpdated(paymentTypeResult)
        }
    }

    fun addPaymentCardClicked() {
        getActivity {
            (it.supportFragmentManager.findFragmentByTag(CreateOrderBottomSheet::class.java.name) as? CreateOrderBottomSheet)?.onAddPaymentCardClicked()
        }
    }
}
