/*
 * Bottom sheet that hosts the promo-code screen for its presenter and view. newInstance stores the
 * model in the fragment arguments. inject reads the model back to build the Dagger component, and
 * the window is set to resize for the soft keyboard.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.loyalty.promocode.apply.di.LoyaltyApplyPromoCodeComponent
import ru.dramerex.android.feature.loyalty.promocode.apply.presenter.LoyaltyApplyPromoCodePresenter
import ru.dramerex.android.feature.loyalty.promocode.apply.view.LoyaltyApplyPromoCodeView

class LoyaltyApplyPromoCodeBottomSheet : BaseBottomSheetDialogFragment<LoyaltyApplyPromoCodeView, LoyaltyApplyPromoCodePresenter>() {

    override fun getLayoutId(): Int = R.layout.bottomsheet_apply_promocode

    override fun inject(applicationProvider: ApplicationProvider) {
        // Assumes the fragment was created through newInstance: with no arguments, the cast of
        // null to a non-null type throws.
        val model = arguments?.getSerializable(MODEL_KEY) as LoyaltyApplyPromoCodeModel
        LoyaltyApplyPromoCodeComponent.init(applicationProvider, model)
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Resizing the window when the keyboard opens keeps the code input above it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    companion object {
        private const val MODEL_KEY = "MODEL_KEY"

        fun newInstance(model: LoyaltyApplyPromoCodeModel) =
            LoyaltyApplyPromoCodeBottomSheet().apply {
                // Arguments are kept across fragment recreation, so the model survives it.
                arguments = Bundle().apply {
                    putSerializable(MODEL_KEY, model)
                }
            }
    }
}
