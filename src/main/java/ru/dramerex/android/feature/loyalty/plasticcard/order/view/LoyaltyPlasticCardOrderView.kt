/*
 * The plastic card order form: a name field, a restaurant field that opens the restaurant
 * selection, an order button that is enabled only when both are filled, a progress overlay while
 * the order is sent, and a success block naming the chosen restaurant.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.view.progress.IProgressView
import ru.dramerex.android.core.android.view.progress.ProgressView
import ru.dramerex.android.feature.loyalty.plasticcard.order.presenter.LoyaltyPlasticCardOrderPresenter
import ru.dramerex.android.service.dto.Restaurant

class LoyaltyPlasticCardOrderView @Inject constructor() : BaseView<LoyaltyPlasticCardOrderPresenter>(), IProgressView {

    private val closeButton: ImageView by bind(R.id.loyalty_plastic_card_order_close_button)
    private val nameEditText: EditText by bind(R.id.loyalty_plastic_card_order_name)
    private val restaurantEditText: EditText by bind(R.id.loyalty_plastic_card_order_restaurant)
    private val orderButton: Button by bind(R.id.loyalty_plastic_card_order_button)
    private val dataContainer: LinearLayout by bind(R.id.loyalty_plastic_card_order_data_container)
    private val successContainer: LinearLayout by bind(R.id.loyalty_plastic_card_order_success_container)
    private val successRestaurant: TextView by bind(R.id.loyalty_plastic_card_order_success_restaurant)
    private val successRestaurantAddress: TextView by bind(R.id.loyalty_plastic_card_order_success_restaurant_address)
    private val progressView: ProgressView by bind(R.id.loyalty_plastic_card_order_progress_view)

    override fun onViewBinded(rootView: View, presenter: LoyaltyPlasticCardOrderPresenter) {
        super.onViewBinded(rootView, presenter)

        closeButton.setOnClickListener { presenter.onCancelButtonClicked() }
        // The restaurant field is picked from a list, not typed.
        restaurantEditText.isFocusable = false
        restaurantEditText.setOnClickListener { presenter.onRestaurantClicked() }
        nameEditText.doAfterTextChanged { presenter.onNameTextInput(it?.toString().orEmpty()) }
        orderButton.setOnClickListener { presenter.createCard() }
        orderButton.isEnabled = false
        progressView.hideProgress()
        successContainer.visibility = View.GONE
    }

    fun populateRestaurantView(name: String) {
        restaurantEditText.setText(name)
    }

    /**
     * Enables the order button; the presenter calls it whenever the name or restaurant changes.
     */
    fun setCancelButtonEnable(isEnabled: Boolean) {
        orderButton.isEnabled = isEnabled
    }

    fun showSuccessContainer(restaurant: Restaurant) {
        dataContainer.visibility = View.GONE
        successRestaurant.text = restaurant.name.orEmpty()
        successRestaurantAddress.text = restaurant.address
        successContainer.visibility = View.VISIBLE
    }

    override fun showProgress() {
        progressView.showProgress()
    }

    override fun hideProgress() {
        progressView.hideProgress()
    }
}
