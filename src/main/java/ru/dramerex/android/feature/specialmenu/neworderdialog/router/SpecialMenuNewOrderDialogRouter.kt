/*
 * Routing for the new-order dialog: dismissDialog closes it through the current activity,
 * identifying the fragment by its class name.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.router

import javax.inject.Inject

import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.neworderdialog.fragment.SpecialMenuNewOrderDialogFragment

class SpecialMenuNewOrderDialogRouter @Inject constructor() : BaseRouter() {

fun showSpecialMenuActivity(
    model: SpecialMenuEventModel,
    isNeedToShowCart: Boolean,
) {
    finish()
}

fun showCartScreen(model: CartTypeModel) {
    dismissDialog()
}

fun dismissDialog() {
    getActivity {
        // Passes SpecialMenuNewOrderDialogFragment's fully qualified class name to the
        // activity-level dismissDialog helper as the key of the dialog to close.
        it.dismissDialog(SpecialMenuNewOrderDialogFragment::class.java.name)
    }
}
}
