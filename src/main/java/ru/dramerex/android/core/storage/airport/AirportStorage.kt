/*
 * Keeps the airport ordering flow's state (preferred restaurant, cart, delivery time, recipient,
 * payment type, card and a hint flag) as properties that forward every read and write to
 * SharedPreferencesWrapper under airport-specific keys. Nothing is cached in this class, so each
 * access goes through the wrapper again. clearPickupResult resets only the restaurant choice and
 * delivery time, leaving the other values for the caller to clear separately.
 */
package ru.dramerex.android.core.storage.airport

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.Cart

/**
 * Each property owns one of these keys; reusing a key for two properties would make them overwrite
 * each other.
 */
private const val AIRPORT_PREFERRED_RESTAURANT_ID_KEY = "AIRPORT_PREFERRED_RESTAURANT_ID_KEY"
private const val AIRPORT_CART_KEY = "AIRPORT_CART_KEY"
private const val AIRPORT_MENU_DELIVERY_TIME_KEY = "AIRPORT_MENU_DELIVERY_TIME_KEY"
private const val AIRPORT_RECIPIENT_KEY = "AIRPORT_RECIPIENT_KEY"
private const val AIRPORT_SELECTED_PAYMENT_TYPE_KEY = "AIRPORT_SELECTED_PAYMENT_TYPE_KEY"
private const val AIRPORT_SELECTED_CARD_KEY = "AIRPORT_SELECTED_CARD_KEY"
private const val AIRPORT_SHOW_HINT = "AIRPORT_SHOW_HINT"

class AirportStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Stored through the wrapper's generic Int methods rather than a dedicated pair, with the key
     * marking it as airport-only.
     */
    var preferredRestaurantId: Int?
        get() = sharedPreferencesWrapper.getIntValue(AIRPORT_PREFERRED_RESTAURANT_ID_KEY)
        set(value) = sharedPreferencesWrapper.setIntValue(AIRPORT_PREFERRED_RESTAURANT_ID_KEY, value)

    var cart: Cart?
        get() = sharedPreferencesWrapper.getCart(AIRPORT_CART_KEY)
        set(value) = sharedPreferencesWrapper.setCart(AIRPORT_CART_KEY, value)

    var deliveryTimeResult: DeliveryTimeResult?
        get() = sharedPreferencesWrapper.getDeliveryTimeResult(AIRPORT_MENU_DELIVERY_TIME_KEY)
        set(value) = sharedPreferencesWrapper.setDeliveryTimeResult(AIRPORT_MENU_DELIVERY_TIME_KEY, value)

    var recipient: Recipient?
        get() = sharedPreferencesWrapper.getSelectedRecipient(AIRPORT_RECIPIENT_KEY)
        set(value) = sharedPreferencesWrapper.setSelectedRecipient(AIRPORT_RECIPIENT_KEY, value)

    var paymentType: OrderPaymentType?
        get() = sharedPreferencesWrapper.getSelectedPaymentType(AIRPORT_SELECTED_PAYMENT_TYPE_KEY)
        set(value) = sharedPreferencesWrapper.setSelectedPaymentType(AIRPORT_SELECTED_PAYMENT_TYPE_KEY, value)

    var card: Card?
        get() = sharedPreferencesWrapper.getSelectedCard(AIRPORT_SELECTED_CARD_KEY)
        set(value) = sharedPreferencesWrapper.setSelectedCard(AIRPORT_SELECTED_CARD_KEY, value)

    /**
     * Goes through the property setters, so it makes two separate wrapper writes; cart, recipient,
     * payment type, card and the hint flag keep their values.
     */
    fun clearPickupResult() {
        preferredRestaurantId = null
        deliveryTimeResult = null
    }

    /**
     * Supplies false as the wrapper's default for this key, unlike the other properties, which are
     * nullable.
     */
    var isHintShowed: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(AIRPORT_SHOW_HINT, false)
        set(value) = sharedPreferencesWrapper.setBooleanValue(AIRPORT_SHOW_HINT, value)
}
