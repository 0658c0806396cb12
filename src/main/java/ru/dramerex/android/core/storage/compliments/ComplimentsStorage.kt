/*
 * Stores compliment-related flags and a saved Cart, each under its own constant key, through
 * SharedPreferencesWrapper. The three boolean flags are read with a default of true, so on a fresh
 * install each flag reads as set until its setter writes false. The cart getter and setter both
 * accept and return null.
 */
package ru.dramerex.android.core.storage.compliments

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Cart

private const val COMPLIMENTS_IS_FIRST_VISIT_KEY = "COMPLIMENTS_IS_FIRST_VISIT_KEY"
private const val COMPLIMENTS_RESTAURANT_CART_KEY = "COMPLIMENTS_RESTAURANT_CART_KEY"
private const val COMPLIMENTS_IS_FIRST_ORDER_KEY = "COMPLIMENTS_IS_FIRST_ORDER_KEY"
/**
 * Keep this key string unchanged: a renamed key would miss the stored value, and existing installs
 * would read the default true again.
 */
private const val COMPLIMENTS_IS_NEED_TO_SHOW_DISH_COMPLIMENT_BUTTON_HINT =
    "COMPLIMENTS_IS_NEED_TO_SHOW_DISH_COMPLIMENT_BUTTON_HINT"

class ComplimentsStorage @Inject constructor(private val sharedPreferencesWrapper: SharedPreferencesWrapper) {

    fun isFirstVisit(): Boolean {
        return sharedPreferencesWrapper.getBooleanValue(COMPLIMENTS_IS_FIRST_VISIT_KEY, true)
    }

    fun setFirstVisit(value: Boolean) {
        sharedPreferencesWrapper.setBooleanValue(COMPLIMENTS_IS_FIRST_VISIT_KEY, value)
    }

    /**
     * Nullable in both directions; how a null cart is kept in storage is decided by the wrapper.
     */
    fun getCart(): Cart? {
        return sharedPreferencesWrapper.getCart(COMPLIMENTS_RESTAURANT_CART_KEY)
    }

    fun setCart(value: Cart?) {
        sharedPreferencesWrapper.setCart(COMPLIMENTS_RESTAURANT_CART_KEY, value)
    }

    fun isFirstOrder(): Boolean {
        return sharedPreferencesWrapper.getBooleanValue(COMPLIMENTS_IS_FIRST_ORDER_KEY, true)
    }

    fun setFirstOrder(value: Boolean) {
        sharedPreferencesWrapper.setBooleanValue(COMPLIMENTS_IS_FIRST_ORDER_KEY, value)
    }

    fun isNeedToShowComplimentHint(): Boolean {
        return sharedPreferencesWrapper.getBooleanValue(
            COMPLIMENTS_IS_NEED_TO_SHOW_DISH_COMPLIMENT_BUTTON_HINT,
            true
        )
    }

    fun setNeedToShowComplimentHint(value: Boolean) {
        sharedPreferencesWrapper.setBooleanValue(
            COMPLIMENTS_IS_NEED_TO_SHOW_DISH_COMPLIMENT_BUTTON_HINT,
            value
        )
    }

}
