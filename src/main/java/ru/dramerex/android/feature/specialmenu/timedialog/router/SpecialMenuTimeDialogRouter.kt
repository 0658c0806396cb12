/*
 * Performs navigation for the special-menu time dialog on the current activity: it closes the
 * dialog and launches delivery selection for a given cart type and special category.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.specialmenu.timedialog.fragment.SpecialMenuTimeDialogFragment
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionActivity
import ru.dramerex.android.v2.feature.delivery.DeliverySelectionModel

class SpecialMenuTimeDialogRouter @Inject constructor(
    private val storageService: StorageService
) : BaseRouter() {

    fun dismissDialog() {
        getActivity {
            // Identifies the dialog by the fully qualified class name of
            // SpecialMenuTimeDialogFragment.
            it.dismissDialog(SpecialMenuTimeDialogFragment::class.java.name)
        }
    }

    fun showDeliverySelectionActivity(cartType: CartType, specialCategoryId: Int?) {
        // When no delivery type is stored for this cart type, delivery is assumed, so the
        // selection screen always receives a non-null type.
        val model = DeliverySelectionModel(
            cartType = cartType,
            specialCategoryId = specialCategoryId,
            deliveryType = storageService.getDeliveryType(cartType) ?: DeliveryType.DELIVERY
        )
        getActivity {
            DeliverySelectionActivity.startActivity(it, model)
        }
    }
}
