/*
 * Renders the closed-restaurant dialog: it binds the title, address and two buttons, forwards
 * button clicks to the presenter, and shows whatever restaurant the presenter passes to populate.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter.ClosedRestaurantDialogPresenter
import ru.dramerex.android.service.dto.Restaurant

/**
 * @see [ClosedRestaurantDialogPresenter]
 */
class ClosedRestaurantDialogView @Inject constructor(
        private val resourcesWrapper: ResourcesWrapper
) : BaseView<ClosedRestaurantDialogPresenter>() {

    private val title by bind<TextView>(R.id.dialog_closed_restaurant_title)
    private val address by bind<TextView>(R.id.dialog_closed_restaurant_address)
    private val primaryButton by bind<Button>(R.id.dialog_closed_restaurant_primary_button)
    private val cancelButton by bind<Button>(R.id.dialog_closed_restaurant_cancel_button)

    override fun onViewBinded(rootView: View, presenter: ClosedRestaurantDialogPresenter) {
        super.onViewBinded(rootView, presenter)
        // The primary button opens delivery selection; the cancel button resets the saved delivery
        // choice and closes the dialog.
        primaryButton.setOnClickListener { presenter.showDeliveryTypeDialog() }
        cancelButton.setOnClickListener { presenter.onCancelClicked() }
    }

    fun populate(restaurant: Restaurant) {
        // A null name becomes an empty string, so the formatted title still renders with nothing
        // inserted.
        val title = restaurant.name ?: ""
        this.title.text = resourcesWrapper.getString(R.string.closed_restaurant_dialog_title, title)
        address.text = restaurant.address
    }
}
