/*
 * Presenter for the restaurant selection sheet. On start it copies the injected list, sorts it by
 * distance and shows it. Search text then filters that copy, and picking a restaurant broadcasts
 * it inside the app before the router closes the dialog. wholeList is the only state, and every
 * onStart fills it again.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter

import android.content.Intent
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router.LoyaltyPlasticCardRestaurantSelectionRouter
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.view.LoyaltyPlasticCardRestaurantSelectionView
import ru.dramerex.android.feature.restaurant.pick.recyclerview.item.RestaurantItemModel
import ru.dramerex.android.service.dto.Restaurant
import javax.inject.Inject

class LoyaltyPlasticCardRestaurantSelectionPresenter @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val model: PlasticCardRestaurantListModel)
    : BaseRoutingPresenter<LoyaltyPlasticCardRestaurantSelectionView, LoyaltyPlasticCardRestaurantSelectionRouter>() {

    private var wholeList = mutableListOf<RestaurantItemModel>()

    override
    fun onStart() {
        super.onStart()
        split(model.restaurantList)
    }

    fun onSearchTextInput(input: String) {
        // Matches title or address, ignoring case: the input "tver" keeps an item whose address is
        // "Tverskaya 3". Empty input keeps every item.
        view.populateList(wholeList.filter { it.title.contains(input, true) || it.address.contains(input, true) })
    }

    fun onCancelButtonClicked() {
        router.dismissDialog()
    }

    fun onItemButtonClicked(restaurant: Restaurant) {
        sendBroadcast(restaurant)
        router.dismissDialog()
    }

    fun onItemClicked(restaurant: Restaurant) {
        sendBroadcast(restaurant)
        router.dismissDialog()
    }

    /**
     * Setting the package limits delivery to receivers inside this app, which read the restaurant
     * from the LOYALTY_PLASTIC_CARD_RESTAURANT_KEY extra.
     */
    fun sendBroadcast(restaurant: Restaurant) {
        contextWrapper.activity.sendBroadcast(
            Intent("LOYALTY_PLASTIC_CARD_RESTAURANT")
            .setPackage(DramerexApplication.self.packageName)
                .putExtra("LOYALTY_PLASTIC_CARD_RESTAURANT_KEY", restaurant)
        )
    }

    // Stores the full list sorted by distance and shows it
    private fun split(list: List<RestaurantItemModel>) {
        // toMutableList makes a new list, so sorting never changes the order of the injected
        // model's list.
        wholeList = list.toMutableList()
            .also {
            if (it.size > 1) {
                it.sortBy { restaurantItemModel -> restaurantItemModel.distance }
            }
        }
        view.populateList(wholeList)
    }

}
