/*
 * Holds cached restaurant menus keyed by cart type, empty until setMenu runs.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.core.storage.cart.CartType

data class MenuState(
    val menu: Map<CartType, RestaurantMenu> = emptyMap(),
)
