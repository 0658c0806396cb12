/*
 * Presents the sheet's choices. On start it shows the rejected address. Each user action maps the
 * stored model onto a router call: reopen delivery selection in delivery or pickup mode, or open
 * chat.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router.DeliveryNotAvailableForAddressRouter
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.view.DeliveryNotAvailableForAddressView
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel
import javax.inject.Inject

class DeliveryNotAvailableForAddressPresenter @Inject constructor(
    private val model: DeliveryNotAvailableModel
) : BaseRoutingPresenter<DeliveryNotAvailableForAddressView, DeliveryNotAvailableForAddressRouter>() {

    /**
     * Runs after the base start logic, when view is attached, and fills it with the address from
     * the injected model.
     */
    override fun onStart() {
        super.onStart()
        view.showView(model.address)
    }

    /**
     * Reuses the cart type and category id from the model so selection keeps the same cart
     * context. It only switches the starting tab to DELIVERY so the user can pick another address.
     */
    fun showSelectAddressScreen() {
        router.showDeliverySelectionScreen(
            DeliverySelectionModel(
                cartType = model.cartType,
                specialCategoryId = model.specialCategoryId,
                deliveryType = DeliveryType.DELIVERY
            )
        )
    }

    /**
     * Same model as the address path, but starting on PICKUP so the user can choose a restaurant
     * instead of delivery.
     */
    fun showSelectRestaurantScreen() {
        router.showDeliverySelectionScreen(
            DeliverySelectionModel(
                cartType = model.cartType,
                specialCategoryId = model.specialCategoryId,
                deliveryType = DeliveryType.PICKUP
            )
        )
    }

    fun showChatScreen() {
        router.showChatScreen()
    }

}
