/*
 * Carries what the closed-restaurant dialog needs: a restaurant, a cart type and an optional
 * special-menu event, which defaults to null. It is Serializable so the fragment can store it in
 * its arguments Bundle.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.service.dto.Restaurant
import java.io.Serializable

data class ClosedRestaurantDialogModel(val restaurant: Restaurant,
                                       val cartType: CartType,
                                       val specialMenuEventModel: SpecialMenuEventModel? = null) : Serializable
