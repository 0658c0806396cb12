/*
 * Keeps the main cart, and the time a dish in it was last replaced, as two properties over
 * SharedPreferencesWrapper. Each is read and written directly under its own key, with no in-memory
 * copy, so callers always get the stored value.
 */
package ru.dramerex.android.core.storage.cart

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Cart

private const val CART_KEY = "CART_KEY"
private const val LAST_DISH_REPLACED_AT_KEY = "LAST_DISH_REPLACED_AT_KEY"

class CartStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    var cart: Cart?
        get() = sharedPreferencesWrapper.getCart(CART_KEY)
        set(cart) = sharedPreferencesWrapper.setCart(CART_KEY, cart)

    var lastDishReplacedAt: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_DISH_REPLACED_AT_KEY)
        set(dishReplacedAt) = sharedPreferencesWrapper.setLongValue(LAST_DISH_REPLACED_AT_KEY, dishReplacedAt)
}
