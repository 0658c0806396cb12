/*
 * Router that closes the restaurant-selection dialog of the plastic card flow from the current
 * activity.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.LoyaltyPlasticCardRestaurantSelectionDialog
import javax.inject.Inject

class LoyaltyPlasticCardRestaurantSelectionRouter @Inject constructor() : BaseRouter() {

    /**
     * Looks the dialog up by the fully qualified class name of
     * LoyaltyPlasticCardRestaurantSelectionDialog.
     */
    fun dismissDialog() = getActivity {
        it.dismissDialog(LoyaltyPlasticCardRestaurantSelectionDialog::class.java.name)
    }
}
