/*
 * Handles the buttons of the dialog shown when BezTarelok delivery is not available and turns each
 * click into a router call. Changing the address and cancelling go straight to the router. Taking
 * away first collects the ids of BezTarelok restaurants from address storage. It then packs them
 * with pickup settings into a RestaurantPickModel.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableModel
import ru.dramerex.android.feature.beztarelok.delivery.dialog.router.BezTarelokDeliveryNotAvailableRouter
import ru.dramerex.android.feature.beztarelok.delivery.dialog.view.BezTarelokDeliveryNotAvailableView
import ru.dramerex.android.feature.restaurant.pick.model.RestaurantPickModel

class BezTarelokDeliveryNotAvailablePresenter @Inject constructor(
    private val model: BezTarelokDeliveryNotAvailableModel,
    private val addressStorage: AddressStorage,
    private val resourcesWrapper: ResourcesWrapper
) : BaseRoutingPresenter<BezTarelokDeliveryNotAvailableView, BezTarelokDeliveryNotAvailableRouter>() {

    fun onChangeAddressClicked() {
        router.showPickAddressScreen()
    }

    fun onTakeawayClicked() {
        // Keeps only BezTarelok restaurants and turns a missing pk into 0, so pks 5 and null give
        // [5, 0]; with no matching restaurants the list is empty.
        val restaurants = addressStorage.restaurantsList
            .filter { it.isBezTarelok }
            .map { it.pk ?: 0 }

        // Describes pickup for the BEZ_TARELOK cart among those restaurants.
        val model = RestaurantPickModel(
            isNavigationIconVisible = true,
            toolbarTitle = resourcesWrapper.getString(R.string.pick_restaurant_bez_tarelok_toolbar_title),
            shouldShowDetailsButton = true,
            filteredRestaurantId = restaurants,
            cartType = CartType.BEZ_TARELOK,
            isFromSelectDeliveryType = true,
            selectedDeliveryType = DeliveryType.PICKUP,
            showDashboardAfterSelect = true
        )

        router.showPickRestaurantScreen(model)
    }

    fun onCancelClicked() {
        router.dismissDialog()
    }

}
