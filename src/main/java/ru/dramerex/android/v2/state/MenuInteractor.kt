/*
 * Caches one menu per cart type, tagged with the restaurant id and delivery type it was loaded
 * for. getMenu serves a cached menu only when both tags match the request, so null means the
 * caller has to load it. setMenu replaces the entry for that cart type only.
 */
package ru.dramerex.android.v2.state

import javax.inject.Singleton

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.v2.core.state.Cubit

@Singleton
class MenuInteractor :
    Cubit<MenuState>(MenuState(), isScoped = true) {

    fun getMenu(
        cartType: CartType, restaurantId: Int?,
        deliveryType: DeliveryType?,
    ): List<DishResponse>? {
        val restaurantMenu = state.menu[cartType]
        if (restaurantMenu != null) {
            // Both must match; for example a menu cached for restaurant 5 is not returned for
            // restaurant 5 with another delivery type. Two null ids also count as a match.
            if (
                restaurantId == restaurantMenu.restaurantId &&
                deliveryType == restaurantMenu.deliveryType
            ) {
                return restaurantMenu.menu
            }
        }
        return null
    }

    private fun setMenuState(
        cartType: CartType, restaurantId: Int?, deliveryType: DeliveryType?,
        menu: List<DishResponse>, menuState: MenuState,
    ): MenuState {
        // Works on a copy so the map in the current state is never mutated.
        val newMenu = menuState.menu.toMutableMap()
        newMenu[cartType] = RestaurantMenu(restaurantId, deliveryType, menu)
        return menuState.copy(menu = newMenu)
    }

    fun setMenu(
        cartType: CartType, restaurantId: Int?,
        deliveryType: DeliveryType?, menu: List<DishResponse>,
    ) = update { setMenuState(cartType, restaurantId, deliveryType, menu, this@update) }
}
