/*
 * Drives the dialog shown for a closed restaurant: on start it fills the view from the model's
 * restaurant, the primary button opens delivery selection for the model's cart type, and cancel
 * wipes that cart type's saved delivery choice before dismissing. The view, router and
 * contextWrapper are inherited from BaseRoutingPresenter. Regular and special carts keep their
 * choices in separate storages, so each path clears and broadcasts only its own.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter

import javax.inject.Inject

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di.ClosedRestaurantDialogModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router.ClosedRestaurantDialogRouter
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.view.ClosedRestaurantDialogView
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.feature.specialmenu.delivery.type.broadcastreceiver.SubmitSpecialMenuDeliveryTypeBroadcastReceiver

/**
 * @see [ClosedRestaurantDialogView]
 */
class ClosedRestaurantDialogPresenter @Inject constructor(
        private val model: ClosedRestaurantDialogModel,
        private val orderStorage: CreateOrderStorage,
        private val addressStorage: AddressStorage,
        private val specialMenuStorage: SpecialMenuStorage
) : BaseRoutingPresenter<ClosedRestaurantDialogView, ClosedRestaurantDialogRouter>() {

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the view is refilled from the model every time.
        view.populate(model.restaurant)
    }

    fun showDeliveryTypeDialog() {
        when (model.cartType) {
            CartType.REGULAR -> router.showDeliverySelectionActivity(CartType.REGULAR)
            // A special cart needs the event id, so with no special menu event model the click
            // does nothing.
            CartType.SPECIAL -> {
                val specialMenuEventModel = model.specialMenuEventModel
                if (specialMenuEventModel != null) {
                    router.showDeliverySelectionActivity(CartType.SPECIAL, specialMenuEventModel.id)
                }
            }
            else -> Unit
        }
    }

    fun onCancelClicked() {
        // Any cart type other than REGULAR or SPECIAL clears nothing, but the dialog is still
        // dismissed below.
        when (model.cartType) {
            CartType.REGULAR -> clearRegularCartStorage()
            CartType.SPECIAL -> clearSpecialCartStorage()
            else -> Unit
        }
        router.dismissDialog()
    }

    private fun clearRegularCartStorage() {
        orderStorage.deliveryTimeResult = null
        addressStorage.pickupRestaurant = null
        addressStorage.preferredRestaurantId = null
        addressStorage.deliveryType = null
        // Storage is cleared before the broadcast, so anything reacting to it reads the emptied
        // values.
        SubmitDeliveryTypeBroadcastReceiver.broadcast(contextWrapper.activity)
    }

    private fun clearSpecialCartStorage() {
        // Unlike the regular path, only the time and delivery type are reset here.
        specialMenuStorage.deliveryTimeResult = null
        specialMenuStorage.deliveryType = null
        SubmitSpecialMenuDeliveryTypeBroadcastReceiver.broadcast(contextWrapper.activity)
    }
}
