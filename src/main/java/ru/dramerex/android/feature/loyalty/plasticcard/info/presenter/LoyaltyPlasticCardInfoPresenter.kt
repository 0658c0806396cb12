/*
 * Fills the view from the injected model when the screen starts and forwards the cancel tap to the
 * router, which closes the dialog.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.presenter

import javax.inject.Inject
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoModel
import ru.dramerex.android.feature.loyalty.plasticcard.info.router.LoyaltyPlasticCardInfoRouter
import ru.dramerex.android.feature.loyalty.plasticcard.info.view.LoyaltyPlasticCardInfoView

class LoyaltyPlasticCardInfoPresenter @Inject constructor(
        private val model: LoyaltyPlasticCardInfoModel,
) : BaseRoutingPresenter<LoyaltyPlasticCardInfoView, LoyaltyPlasticCardInfoRouter>() {

    override fun onStart() {
        super.onStart()

        // Runs on each onStart call, so the view is refilled from the same model whenever the
        // screen starts again.
        view.populateView(model)
    }

    fun onCancelButtonClicked() {
        router.dismissDialog()
    }
}
