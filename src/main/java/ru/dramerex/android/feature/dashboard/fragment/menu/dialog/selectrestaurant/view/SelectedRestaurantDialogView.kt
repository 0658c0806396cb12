/*
 * Fills one shared select-restaurant dialog layout for several cases: an open or closed pickup
 * restaurant, a delivery address the restaurant does not serve, choosing among addresses with a
 * radio group, confirming delivery from an address, and a closed Bez Tarelok restaurant. Each show
 * method rewrites the title, text and button labels and wires the button clicks to presenter
 * calls. Where needed, it reads stored intervals from the injected SelectedRestaurantModel. The
 * show methods only hide widgets (apart from revealing the radio group) and never restore them, so
 * each layout is filled by one show call. setMode restyles the buttons separately.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.view

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview.SelectAddressRadioGroup
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview.SelectAddressRadioGroupEntity
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.customview.SelectAddressRadioGroupListener
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter.SelectedRestaurantDialogPresenter
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Restaurant

class SelectedRestaurantDialogView @Inject constructor(
    private val model: SelectedRestaurantModel,
    private val resourceWrapper: ResourcesWrapper
) : BaseView<SelectedRestaurantDialogPresenter>() {

    private val title by bind<TextView>(R.id.dialog_select_restaurant_title)

    private val text by bind<TextView>(R.id.dialog_select_restaurant_text)

    private val primaryButton by bind<Button>(R.id.dialog_select_restaurant_primary_button)

    private val secondaryButton by bind<Button>(R.id.dialog_select_restaurant_secondary_button)

    private val cancelButton by bind<Button>(R.id.dialog_select_restaurant_cancel_button)

    private val radioGroup by bind<SelectAddressRadioGroup>(R.id.dialog_select_radio_group)

    /**
     * Only the cancel button is wired here because it does the same thing in every case. The other
     * buttons get their listeners in each show method.
     */
    override fun onViewBinded(rootView: View, presenter: SelectedRestaurantDialogPresenter) {
        super.onViewBinded(rootView, presenter)

        cancelButton.setOnClickListener { presenter.onCancelButtonClicked() }
    }

    fun showSelectPickupRestaurantDialog(restaurant: Restaurant) {
        // If the restaurant name is null, the title is set to null instead of the formatted string
        // resource.
        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_pickup_select,
                it
            )
        }
        text.text = restaurant.address

        primaryButton.text = resourceWrapper.getString(R.string.selected_restaurant_dialog_pickup_primary_button)
        primaryButton.setOnClickListener { presenter.selectPickupRestaurant(restaurant) }
        secondaryButton.visibility = View.GONE
    }

    /**
     * Offers two paths for a closed pickup restaurant. The primary button keeps the restaurant
     * with the first takeaway entry. The secondary button passes the whole takeaway list so the
     * presenter can choose an interval.
     */
    fun showSelectClosedPickupRestaurantDialog(restaurant: Restaurant) {
        // Both values come from the first takeaway entry. A null at any step of the chain gives
        // null, but first() throws if the takeaway list or its interval list is empty.
        val interval = model.pickupRestaurantIntervals
            ?.takeaway?.first()?.intervals?.first()
        val takeAway = model.pickupRestaurantIntervals
            ?.takeaway?.first()
        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_pickup_close,
                it
            )
        }
        // The first interval's actualData fills both the explanatory text and the primary button
        // label.
        text.text = interval?.actualData?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_pickup_close_text,
                it.toString()
            )
        }

        primaryButton.text = interval?.actualData?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_pickup_close_primary_button,
                it.toString()
            )
        }
        primaryButton.setOnClickListener { presenter.selectPickupRestaurant(restaurant, takeAway) }

        secondaryButton.text =
            resourceWrapper.getString(R.string.selected_restaurant_dialog_pickup_close_secondary_button)
        secondaryButton.setOnClickListener {
            presenter.selectPickupRestaurantInterval(
                restaurant,
                model.pickupRestaurantIntervals?.takeaway
            )
        }
    }

    fun showNoDeliveryRestaurantDialog(
        restaurant: Restaurant,
        address: Address?,
        addressList: List<Address>?
    ) {
        // Null and empty address lists both give 0. For example, addressList = null gives 0 and
        // the secondary button is hidden, while a list of two addresses gives 2 and the
        // change-address button is shown.
        val addressListSize = addressList?.size ?: 0
        val addressText = address?.addressSummary

        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_delivery_no_restaurant_title,
                it
            )
        }
        text.text = addressText?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_delivery_address_text,
                it
            )
        }
        primaryButton.text = resourceWrapper.getString(R.string.selected_restaurant_dialog_delivery_primary_button_set_pickup)
        // The primary button switches to pickup from this same restaurant, using the same
        // presenter call as the open-pickup case.
        primaryButton.setOnClickListener { presenter.selectPickupRestaurant(restaurant) }

        if (addressListSize != 0) {
            secondaryButton.text =
                resourceWrapper.getString(R.string.selected_restaurant_dialog_delivery_secondary_button_change_address)
            secondaryButton.setOnClickListener {
                presenter.changeDeliveryAddress(
                    addressList,
                    restaurant
                )
            }
        } else {
            secondaryButton.visibility = View.GONE
        }
    }

    fun showSelectAddressScreenRestaurantDialog(
        mappedData: List<SelectAddressRadioGroupEntity>?,
        restaurant: Restaurant
    ) {

        // The restaurant's isBezTarelok flag picks the styling mode that is passed to the radio
        // group.
        val mode = if (restaurant.isBezTarelok) {
            DramerexMode.BezTarelok
        } else {
            DramerexMode.Regular
        }

        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_delivery_select_address_title,
                it
            )
        }

        text.visibility = View.GONE
        radioGroup.visibility = View.VISIBLE

        // With null mappedData, the radio group is shown but never populated.
        mappedData?.let {
            populateRadioGroup(it, mode)
        }

        primaryButton.text = resourceWrapper.getString(R.string.selected_restaurant_dialog_delivery_primary_button_ok)
        // The OK button sends no selection. The picked id has already reached the presenter
        // through onItemPicked.
        primaryButton.setOnClickListener { presenter.selectChangeAddress(restaurant) }
        secondaryButton.visibility = View.GONE
    }

    /**
     * Fills the radio group with the given entries and mode. Every item the user selects has its
     * id forwarded directly to presenter.onItemPicked.
     */
    fun populateRadioGroup(
        model: List<SelectAddressRadioGroupEntity>,
        mode: DramerexMode
    ) {
        radioGroup.populate(
            entities = model,
            listener = object : SelectAddressRadioGroupListener {
                override fun onItemSelected(id: Int) {
                    presenter.onItemPicked(id)
                }
            },
            mode = mode
        )
    }

    /**
     * Confirms delivery to the given address. isAlternativeRestaurant is passed to
     * presenter.saveDelivery unchanged, including when it is null.
     */
    fun showDeliveryFromAddressScreenRestaurantDialog(
        restaurant: Restaurant,
        address: Address?,
        isAlternativeRestaurant: Boolean?
    ) {
        val addressText = address?.addressSummary

        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_delivery_title,
                it
            )
        }
        text.text = addressText?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_delivery_address_text,
                it
            )
        }
        primaryButton.text = resourceWrapper.getString(R.string.selected_restaurant_dialog_delivery_primary_button_from_address)
        primaryButton.setOnClickListener {
            presenter.saveDelivery(
                address,
                restaurant,
                isAlternativeRestaurant
            )
        }
        secondaryButton.visibility = View.GONE
    }

    /**
     * Changes only the primary button's background and the text colour of the secondary and cancel
     * buttons. Labels, visibility and the radio group stay as they are.
     */
    fun setMode(mode: ru.dramerex.android.service.dto.DramerexMode) {
        when (mode) {

            DramerexMode.Regular -> {
                primaryButton.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.main_button_background,
                )

                secondaryButton.setTextColor(context.getColor(R.color.second))
                cancelButton.setTextColor(context.getColor(R.color.second))
            }

            DramerexMode.BezTarelok -> {
                primaryButton.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_bez_tarelok_menu_cart_button,
                )

                secondaryButton.setTextColor(context.getColor(R.color.bez_tarelok_primary))
                cancelButton.setTextColor(context.getColor(R.color.bez_tarelok_primary))
            }
        }
    }

    /**
     * The title reuses the closed-pickup string with the restaurant name. The text and the primary
     * and secondary buttons are hidden, so cancel is the only action left.
     */
    fun showClosedBezTarelokRestaurantDialog(restaurant: Restaurant) {
        title.text = restaurant.name?.let {
            resourceWrapper.getString(
                R.string.selected_restaurant_dialog_pickup_close,
                it
            )
        }

        text.visibility = View.GONE
        primaryButton.visibility = View.GONE
        secondaryButton.visibility = View.GONE
    }
}
