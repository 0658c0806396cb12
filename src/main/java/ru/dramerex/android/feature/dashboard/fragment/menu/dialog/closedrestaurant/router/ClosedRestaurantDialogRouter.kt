/*
 * Handles the dialog's navigation: it closes the closed-restaurant dialog and launches delivery
 * selection preloaded with the cart's stored delivery type.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.fragment.ClosedRestaurantDialogFragment
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel

class ClosedRestaurantDialogRouter @Inject constructor(
        private val storageService: StorageService
) : BaseRouter() {

    fun dismissDialog() {
        // The dialog to close is identified by ClosedRestaurantDialogFragment's class name.
        getActivity { it.dismissDialog(ClosedRestaurantDialogFragment::class.java.name) }
    }

    fun showDeliverySelectionActivity(cartType: CartType, specialCategoryId: Int? = null) {
        // If nothing is stored for this cart type, selection opens on DELIVERY. specialCategoryId
        // stays null unless the caller passes one, as only the special-cart path does.
        val deliveryType = storageService.getDeliveryType(cartType) ?: DeliveryType.DELIVERY
        val model = DeliverySelectionModel(cartType, specialCategoryId, deliveryType)
        getActivity { DeliverySelectionActivity.startActivity(it, model) }
    }
}
