/*
 * Bottom sheet for repeating an order payment. newInstance stores a RepeatOrderPaymentModel in the
 * fragment arguments, and inject later reads it back to set up the repeat-payment DI component
 * before injecting this fragment. Keeping the model in the arguments lets it survive when the
 * system recreates the fragment.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.bottomsheet

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di.RepeatOrderPaymentComponent
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di.RepeatOrderPaymentModel
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter.RepeatOrderPaymentPresenter
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.view.RepeatOrderPaymentView

class RepeatOrderPaymentBottomSheet :
    BaseBottomSheetDialogFragment<RepeatOrderPaymentView, RepeatOrderPaymentPresenter>() {

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * Creating the sheet any other way leaves the arguments empty. The cast in inject then
         * throws, because null cannot be cast to the non-null model type.
         */
        fun newInstance(model: RepeatOrderPaymentModel): RepeatOrderPaymentBottomSheet {
            val fragment = RepeatOrderPaymentBottomSheet()
            val bundle = Bundle().apply {
                putSerializable(MODEL_KEY, model)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inject(applicationProvider: ApplicationProvider) {
        val model: RepeatOrderPaymentModel =
            arguments?.getSerializable(MODEL_KEY) as RepeatOrderPaymentModel

        RepeatOrderPaymentComponent.init(applicationProvider, model)
            .inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_repeat_order_payment
    }
}
