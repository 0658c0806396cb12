/*
 * Closes the promo-code bottom sheet by passing the current activity and the sheet's class name to
 * dismissDialog.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeBottomSheet

class LoyaltyApplyPromoCodeRouter @Inject constructor() : BaseRouter() {
    fun dismiss() {
        getActivity {
            // Class.name is the fully qualified name, not the simple name.
            it.dismissDialog(LoyaltyApplyPromoCodeBottomSheet::class.java.name)
        }
    }
}
