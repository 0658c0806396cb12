/*
 * Bottom sheet for picking the restaurant for a plastic card order. newInstance stores the list
 * model in the fragment arguments, and inject reads it back to build the Dagger component that
 * provides the presenter. getLayoutId and the style set in onCreate define how the sheet looks.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog

import android.os.Bundle
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.ApplicationProvider
import ru.dramerex.android.core.android.bottomsheet.BaseBottomSheetDialogFragment
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.di.LoyaltyPlasticCardRestaurantSelectionComponent
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter.LoyaltyPlasticCardRestaurantSelectionPresenter
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.view.LoyaltyPlasticCardRestaurantSelectionView

class LoyaltyPlasticCardRestaurantSelectionDialog
    : BaseBottomSheetDialogFragment<LoyaltyPlasticCardRestaurantSelectionView, LoyaltyPlasticCardRestaurantSelectionPresenter>() {

    companion object {

        private const val MODEL_KEY = "MODEL_KEY"

        /**
         * The framework keeps fragment arguments when the fragment is recreated, so the model is
         * still there for inject.
         */
        fun newInstance(model: PlasticCardRestaurantListModel): LoyaltyPlasticCardRestaurantSelectionDialog {
            return LoyaltyPlasticCardRestaurantSelectionDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable(MODEL_KEY, model)
                this.arguments = bundle
            }
        }

    }

    override
    // Assumes the dialog was created through newInstance: if MODEL_KEY is missing from the
    // arguments, the null value fails the cast and throws.
    fun inject(applicationProvider: ApplicationProvider) {
        LoyaltyPlasticCardRestaurantSelectionComponent.init(
            applicationProvider,
            arguments?.getSerializable(MODEL_KEY) as PlasticCardRestaurantListModel
        ).inject(this)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleAdjustResize)
    }

    override
    fun getLayoutId(): Int {
        return R.layout.activity_loyalty_plastic_card_restaurant_selectoin
    }

}
