/*
 * Stores order state through SharedPreferencesWrapper: the id of an order awaiting payment, a flag
 * asking for profile orders to be refreshed, and when the rate-order modal was last shown. Each
 * property maps to one key and calls the wrapper on every access.
 */
package ru.dramerex.android.core.storage.orders

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

private const val ORDER_ID_FOR_PAYMENT_KEY = "ORDER_ID_FOR_PAYMENT_KEY"

private const val NEED_TO_UPDATE_PROFILE_ORDERS_KEY = "NEED_TO_UPDATE_PROFILE_ORDERS_KEY"

private const val LAST_RATE_ORDER_MODEL_SHOWN_TIME_KEY = "LAST_RATE_ORDER_MODEL_SHOWN_TIME_KEY"

class OrdersStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    var orderIdForPayment: Int?
        get() = sharedPreferencesWrapper.getIntValue(ORDER_ID_FOR_PAYMENT_KEY)
        set(value) {
            sharedPreferencesWrapper.setIntValue(ORDER_ID_FOR_PAYMENT_KEY, value)
        }

    /**
     * Unlike its neighbours this property is non-null, so the wrapper's boolean getter decides the
     * value when nothing was stored.
     */
    var needToUpdateProfileOrder: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(NEED_TO_UPDATE_PROFILE_ORDERS_KEY)
        set(value) {
            sharedPreferencesWrapper.setBooleanValue(NEED_TO_UPDATE_PROFILE_ORDERS_KEY, value)
        }

    /**
     * A nullable Long; the unit and the clock it is measured against come from callers, not from
     * this class.
     */
    var lastRateOrderModalShownTime: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_RATE_ORDER_MODEL_SHOWN_TIME_KEY)
        set(value) {
            sharedPreferencesWrapper.setLongValue(LAST_RATE_ORDER_MODEL_SHOWN_TIME_KEY, value)
        }
}
