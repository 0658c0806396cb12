/*
 * Shows the plastic-card info screen as a bottom sheet and carries its model in the fragment
 * arguments, so the model survives the fragment being recreated. newInstance stores the model, and
 * inject later reads it back to build the component.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.dialog

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.loyalty.plasticcard.info.di.LoyaltyPlasticCardInfoComponent
import ru.dramerex.android.feature.loyalty.plasticcard.info.presenter.LoyaltyPlasticCardInfoPresenter
import ru.dramerex.android.feature.loyalty.plasticcard.info.view.LoyaltyPlasticCardInfoView

class LoyaltyPlasticCardInfoDialog : BaseBottomSheetDialogFragment<LoyaltyPlasticCardInfoView, LoyaltyPlasticCardInfoPresenter>() {

    override fun inject(applicationProvider: ApplicationProvider) {
        (arguments?.getSerializable(MODEL_KEY) as LoyaltyPlasticCardInfoModel)
                .let { LoyaltyPlasticCardInfoComponent.init(applicationProvider, it) }
                .inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_loyalty_plastic_card_info

    companion object {

        fun newInstance(model: LoyaltyPlasticCardInfoModel) = LoyaltyPlasticCardInfoDialog().also {
            it.arguments = Bundle().apply {
                putSerializable(MODEL_KEY, model)
            }
        }

        private const val MODEL_KEY = "MODEL_KEY"
    }
}
