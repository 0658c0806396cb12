/*
 * Shows the payment-in-progress bottom sheet. The base fragment is typed on the view and presenter
 * below and uses the layout given here, while inject builds the Dagger component that supplies
 * them.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.bottomsheet

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.di.PaymentInProgressComponent
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter.PaymentInProgressPresenter
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.view.PaymentInProgressView

class PaymentInProgressBottomsheet : BaseBottomSheetDialogFragment<PaymentInProgressView, PaymentInProgressPresenter>() {

    companion object {
        fun newInstance() = PaymentInProgressBottomsheet()
    }

    override fun getLayoutId(): Int = R.layout.bottomsheet_payment_in_progress

    override fun inject(applicationProvider: ApplicationProvider) {
        PaymentInProgressComponent.init(applicationProvider).inject(this)
    }
}
