/*
 * Shows the SBP payment error as a bottom sheet. The base fragment is typed on the view and
 * presenter below and uses the layout given here, while inject builds the Dagger component that
 * supplies them.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.bottomsheet

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.di.SBPPaymentErrorComponent
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter.SBPPaymentErrorPresenter
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.view.SBPPaymentErrorView

class SBPPaymentErrorBottomSheet : BaseBottomSheetDialogFragment<SBPPaymentErrorView, SBPPaymentErrorPresenter>() {

    companion object {
        fun newInstance() = SBPPaymentErrorBottomSheet()
    }

    override fun getLayoutId(): Int = R.layout.bottomsheet_sbp_payment_error

    /**
     * A new component is built on each call and used only to inject this fragment.
     */
    override fun inject(applicationProvider: ApplicationProvider) {
        SBPPaymentErrorComponent.init(applicationProvider).inject(this)
    }
}
