/*
 * Binds the dialog's widgets, sends cancel taps to the presenter, and writes the model's texts
 * when the presenter calls populateView.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoModel
import ru.dramerex.android.feature.loyalty.plasticcard.info.presenter.LoyaltyPlasticCardInfoPresenter

class LoyaltyPlasticCardInfoView @Inject constructor() : BaseView<LoyaltyPlasticCardInfoPresenter>() {

    private val cancelButton by bind<ImageView>(R.id.loyalty_plastic_card_info_cancel_button)
    private val title by bind<TextView>(R.id.loyalty_plastic_card_info_title)
    private val subhead by bind<TextView>(R.id.loyalty_plastic_card_info_subhead)
    private val restaurantAddress by bind<TextView>(R.id.loyalty_plastic_card_info_restaurant_address)

    override fun onViewBinded(rootView: View, presenter: LoyaltyPlasticCardInfoPresenter) {
        super.onViewBinded(rootView, presenter)

        // The handler calls the presenter passed in here, and that presenter dismisses the dialog
        // through its router.
        cancelButton.setOnClickListener {
            presenter.onCancelButtonClicked()
        }
    }

    fun populateView(model: LoyaltyPlasticCardInfoModel) {
        title.text = model.title
        subhead.text = model.subhead
        // A null address hides the row with GONE, so it takes no space. An empty string still
        // leaves a visible, empty row. VISIBLE is set explicitly so that the row reappears if an
        // earlier call hid it.
        if (model.restaurantAddress == null) {
            restaurantAddress.visibility = View.GONE
        } else {
            restaurantAddress.visibility = View.VISIBLE
            restaurantAddress.text = model.restaurantAddress
        }
    }
}
