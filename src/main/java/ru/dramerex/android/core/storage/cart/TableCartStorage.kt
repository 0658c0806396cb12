/*
 * Persists a single cart under TABLE_CART_KEY with the same getCart/setCart calls as the other
 * cart storages, so only the key keeps it apart from them.
 */
package ru.dramerex.android.core.storage.cart

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Cart

private const val TABLE_CART_KEY = "TABLE_CART_KEY"

class TableCartStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    var cart: Cart?
        get() = sharedPreferencesWrapper.getCart(TABLE_CART_KEY)
        set(cart) = sharedPreferencesWrapper.setCart(TABLE_CART_KEY, cart)
}
