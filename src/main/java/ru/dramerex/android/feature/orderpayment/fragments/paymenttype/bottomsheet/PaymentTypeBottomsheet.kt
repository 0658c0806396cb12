/*
 * Shows the payment type choices as a bottom sheet dialog, built from a PaymentTypeModel passed in
 * through the fragment arguments. newInstance stores the model in the arguments, and inject reads
 * it back to build the Dagger component that supplies the presenter. Once the dialog window is
 * attached, sheet dragging follows the presenter's isAtTopFlow.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.di.PaymentTypeComponent
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter.PaymentTypePresenter
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.view.PaymentTypeView

class PaymentTypeBottomsheet : BaseBottomSheetDialogFragment<PaymentTypeView, PaymentTypePresenter>() {

    lateinit var behaviorr: BottomSheetBehavior<FrameLayout>
    /**
     * Expects the arguments that newInstance sets; if the bundle or the key is missing, the cast
     * of null to the non-null PaymentTypeModel throws.
     */
    override fun inject(applicationProvider: ApplicationProvider) {
        val paymentTypeModel = arguments?.getSerializable(PAYMENT_TYPE_KEY)
        PaymentTypeComponent.init(
            applicationProvider = applicationProvider,
            model = paymentTypeModel as PaymentTypeModel,
        ).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A BottomSheetDialog subclass lets the collector start only after the window attaches,
        // when the dialog's behavior is available to switch.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                // Dragging is only allowed while the content is scrolled to the top
                lifecycleScope.launch {
                    // Runs in the fragment's lifecycleScope, so collection stops when the fragment
                    // is destroyed; every new attach starts another collector.
                    presenter.isAtTopFlow.collect(behavior::setDraggable)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bottomsheet_payment_type
    }

    companion object {
        private const val PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY"

        /**
         * Use this instead of the constructor, because inject needs the model in the arguments.
         */
        fun newInstance(model: PaymentTypeModel): PaymentTypeBottomsheet {
            return PaymentTypeBottomsheet().apply {
                arguments = Bundle().apply { putSerializable(PAYMENT_TYPE_KEY, model) }
            }
        }
    }
}
