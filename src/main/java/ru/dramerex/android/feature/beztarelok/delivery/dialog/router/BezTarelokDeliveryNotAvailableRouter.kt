/*
 * Moves the user on from the BezTarelok delivery-unavailable dialog. Every method does its work
 * inside the getActivity callback, using the activity that callback supplies. Both navigation
 * methods open DeliverySelectionActivity for the BEZ_TARELOK cart and differ only in delivery
 * type. After that they close the dialog.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.beztarelok.delivery.dialog.dialog.BezTarelokDeliveryNotAvailableDialog
import ru.dramerex.android.feature.restaurant.pick.model.RestaurantPickModel
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel

class BezTarelokDeliveryNotAvailableRouter @Inject constructor() : BaseRouter() {

    fun showPickAddressScreen() {
        getActivity { activity ->
            val model = DeliverySelectionModel(CartType.BEZ_TARELOK, deliveryType = DeliveryType.DELIVERY)
            DeliverySelectionActivity.startActivity(activity, model)
            // The next screen is started before the dialog is closed, and the dialog is found by
            // its class name.
            activity.dismissDialog(BezTarelokDeliveryNotAvailableDialog::class.java.name)
        }
    }

    fun showPickRestaurantScreen(model: RestaurantPickModel) {
        getActivity { activity ->
            val model = DeliverySelectionModel(CartType.BEZ_TARELOK, deliveryType = DeliveryType.PICKUP)
            DeliverySelectionActivity.startActivity(activity, model)
            activity.dismissDialog(BezTarelokDeliveryNotAvailableDialog::class.java.name)
        }
    }

    fun dismissDialog() {
        getActivity { activity ->
            activity.dismissDialog(BezTarelokDeliveryNotAvailableDialog::class.java.name)
        }
    }

}
