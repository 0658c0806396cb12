/*
 * Leaves the minimum-amount sheet by dismissing dialogs and sending app-wide events. showMenu
 * finishes any ComplimentsActivity, closes the cart, and dismisses a dish-details sheet. It then
 * asks for the menu that matches the cart type and finally dismisses this sheet. Every step runs
 * inside a getActivity callback, so it acts on the activity the base router provides.
 */
package ru.dramerex.android.feature.cart.minamount.router

import javax.inject.Inject
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.router.BaseRouter
import ru.dramerex.android.core.android.view.dismissDialog
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.beztarelok.menu.events.BezTarelokMenuEvent
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.minamount.bottomsheet.CartMinAmountBottomSheet
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.ComplimentsActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuActivity
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel

class CartMinAmountRouter @Inject constructor() : BaseRouter() {

  /**
   * The sheet is identified by its class name.
   */
  fun dismiss() = getActivity { it.dismissDialog(CartMinAmountBottomSheet::class.java.name) }

    private fun dismissDishDetails() = getActivity { it.dismissDialog(DishDetailsBottomSheet::class.java.name) }

    fun showMenu(cartType: CartType, specialId: Int?) {
        getActivity {
            // finish only schedules the activity to close, so the later calls in this callback
            // still run with it.
            if (it is ComplimentsActivity) {
                it.finish()
            }
            DramerexApplication.self.sendEvent(CartEvents.CloseCart)
            dismissDishDetails()
            // Example: a SPECIAL cart with specialId 5, opened from SpecialMenuActivity, calls
            // openCategoryScreen(5) instead of starting a new activity. Other cart types send no
            // menu event, but the cart is still closed and the sheet dismissed.
            when (cartType) {
                CartType.REGULAR -> {
                    DramerexApplication.self.sendEvent(DashboardEvent.ShowRegularMenu)
                }
                CartType.BEZ_TARELOK -> {
                    DramerexApplication.self.sendEvent(BezTarelokMenuEvent.ShowBezTarelokMenu)
                }
                CartType.AIRPORT -> {
                    DramerexApplication.self.sendEvent(DashboardEvent.ShowAirportMenu)
                }
                CartType.SPECIAL -> {
                    if (it !is SpecialMenuActivity) {
                        showSpecialMenuActivity(specialId)
                    } else {
                        it.openCategoryScreen(specialId)
                    }
                }
                else -> {}
            }
            // The sheet is dismissed last in every branch, after the menu has been requested.
            dismiss()
        }
    }

    private fun showSpecialMenuActivity(specialId: Int?) {
        // specialId may be null here, and it is wrapped as given.
        val model = SpecialMenuModel(specialId)
        getActivity {
            SpecialMenuActivity.startActivity(it, model)
        }
    }
}
