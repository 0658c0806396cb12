/*
 * Bottom-sheet fragment for a cancelled order. newInstance stores the model in the arguments
 * bundle, and inject reads it back to build CancelledOrderComponent, which then injects into this
 * fragment. getLayoutId supplies the sheet's layout.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.dialog

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderComponent
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter.CancelledOrderPresenter
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.view.CancelledOrderView

class CancelledOrderDialog: BaseBottomSheetDialogFragment<CancelledOrderView, CancelledOrderPresenter>() {

    companion object {

        /**
         * Bundle key shared by newInstance and inject; both must use the same one.
         */
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: CancelledOrderModel) =
            CancelledOrderDialog().apply {
                Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }.also {
                    arguments = it
                }
            }
    }

    override fun getLayoutId(): Int =
        R.layout.bottomsheet_cancelled_order

    /**
     * Requires arguments written by newInstance. If the bundle or key is missing, the null value
     * fails the cast to the non-null model type and this throws.
     */
    override fun inject(applicationProvider: ApplicationProvider) =
        CancelledOrderComponent.init(
            applicationProvider = applicationProvider,
            model = arguments?.getSerializable(MODEL_KEY) as CancelledOrderModel
        ).inject(
            activity = this
        )
}
