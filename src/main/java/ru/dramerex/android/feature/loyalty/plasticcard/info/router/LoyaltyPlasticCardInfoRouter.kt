/*
 * Closes the plastic-card info dialog by asking the current activity to dismiss the dialog
 * identified by this dialog class's full name.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoDialog

class LoyaltyPlasticCardInfoRouter @Inject constructor() : BaseRouter() {

    fun dismissDialog() {
        getActivity {
            it.dismissDialog(LoyaltyPlasticCardInfoDialog::class.java.name)
        }
    }
}
