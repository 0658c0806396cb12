/*
 * Stores a special cart, and the event id tied to it, through SharedPreferencesWrapper.
 */
package ru.dramerex.android.core.storage.cart

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Cart

private const val SPECIAL_CART_KEY = "SPECIAL_CART_KEY"

class SpecialCartStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    var cart: Cart?
        get() = sharedPreferencesWrapper.getCart(SPECIAL_CART_KEY)
        set(cart) = sharedPreferencesWrapper.setCart(SPECIAL_CART_KEY, cart)

    /**
     * Unlike cart, no key is passed here, so the wrapper alone decides which preference holds the
     * event id.
     */
    var cartEventId: Int?
        get() = sharedPreferencesWrapper.getSpecialCartEvent()
        set(eventId) = sharedPreferencesWrapper.setSpecialCartEvent(eventId)
}
