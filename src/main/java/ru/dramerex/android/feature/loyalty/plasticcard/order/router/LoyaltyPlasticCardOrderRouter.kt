/*
 * Shows and closes dialogs in the plastic card order flow, using the activity that BaseRouter's
 * getActivity supplies. It opens the restaurant selection sheet built from a list model, and
 * closes the order dialog after finding it by its tag.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.router

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.loyalty.plasticcard.order.dialog.LoyaltyPlasticCardOrderDialog
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.LoyaltyPlasticCardRestaurantSelectionDialog
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel
import javax.inject.Inject

class LoyaltyPlasticCardOrderRouter
@Inject
constructor() : BaseRouter() {

    fun showLoyaltyPlasticCardRestaurantSelectionDialog(model: PlasticCardRestaurantListModel) {
        getActivity {
            LoyaltyPlasticCardRestaurantSelectionDialog.newInstance(model)
                .show(fragmentManager = it.supportFragmentManager)
        }
    }

    // Finds the order dialog by its fully qualified class name, so that dialog has to have been
    // shown with this tag.
    fun dismissDialog() {
        getActivity {
            it.dismissDialog(tag = LoyaltyPlasticCardOrderDialog::class.java.name)
        }
    }

}
