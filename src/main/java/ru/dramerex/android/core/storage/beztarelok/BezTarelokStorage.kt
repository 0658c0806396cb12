/*
 * Persists the state of one ordering flow through SharedPreferencesWrapper: preferred restaurant,
 * address, delivery type, restaurants, menu filters, cart, recipient, payment choice and a few
 * flags. Nothing is cached in this class, so every read and write goes straight to the wrapper.
 * Two instances injected in different places therefore always see the same values. Each property
 * uses its own key constant, which keeps this flow's values apart from other storages that call
 * the same wrapper methods.
 */
package ru.dramerex.android.core.storage.beztarelok

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.Restaurant

/**
 * These key strings are the persisted identity of each value, so renaming one makes previously
 * saved data unreachable under the new name.
 */
private const val BEZ_TARELOK_PREFERRED_RESTAURANT_ID_KEY = "BEZ_TARELOK_PREFERRED_RESTAURANT_ID_KEY"
private const val BEZ_TARELOK_PICKED_ADDRESS_KEY = "BEZ_TARELOK_PICKED_ADDRESS_KEY"
private const val BEZ_TARELOK_DELIVERY_TYPE_KEY = "BEZ_TARELOK_DELIVERY_TYPE_KEY"
private const val BEZ_TARELOK_DELIVERED_RESTAURANT = "BEZ_TARELOK_DELIVERED_RESTAURANT"
private const val BEZ_TARELOK_PICKUP_RESTAURANT = "BEZ_TARELOK_PICKUP_RESTAURANT"
private const val BEZ_TARELOK_MENU_FILTER_LIST_KEY = "BEZ_TARELOK_MENU_FILTER_LIST_KEY"
private const val BEZ_TARELOK_CART_KEY = "BEZ_TARELOK_CART_KEY"
private const val BEZ_TARELOK_RECIPIENT_KEY = "BEZ_TARELOK_RECIPIENT_KEY"
private const val BEZ_TARELOK_SELECTED_PAYMENT_TYPE_KEY = "BEZ_TARELOK_SELECTED_PAYMENT_TYPE_KEY"
private const val BEZ_TARELOK_SELECTED_CARD_KEY = "BEZ_TARELOK_SELECTED_CARD_KEY"
private const val BEZ_TARELOK_NEED_TO_REPEAT_ORDER = "BEZ_TARELOK_NEED_TO_REPEAT_ORDER"
private const val BEZ_TARELOK_IS_ALTERNATIVE_RESTAURANT_KEY = "BEZ_TARELOK_IS_ALTERNATIVE_RESTAURANT_KEY"
private const val BEZ_TARELOK_DISK_SKU_FOR_SCROLL = "BEZ_TARELOK_DISK_SKU_FOR_SCROLL"

class BezTarelokStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Nullable in both directions, and null is handed to the wrapper on set; what an unset key
     * reads back as is decided by the wrapper.
     */
    var preferredRestaurantId: Int?
        get() = sharedPreferencesWrapper.getIntValue(BEZ_TARELOK_PREFERRED_RESTAURANT_ID_KEY)
        set(restaurantId) = sharedPreferencesWrapper.setIntValue(BEZ_TARELOK_PREFERRED_RESTAURANT_ID_KEY, restaurantId)

    var pickedAddress: Address?
        get() = sharedPreferencesWrapper.getPickedAddress(BEZ_TARELOK_PICKED_ADDRESS_KEY)
        set(address) = sharedPreferencesWrapper.setPickedAddress(BEZ_TARELOK_PICKED_ADDRESS_KEY, address)

    var deliveryType: DeliveryType?
        get() = sharedPreferencesWrapper.getBezTarelokDeliveryType(BEZ_TARELOK_DELIVERY_TYPE_KEY)
        set(deliveryType) = sharedPreferencesWrapper.setBezTarelokDeliveryType(BEZ_TARELOK_DELIVERY_TYPE_KEY, deliveryType)

    /**
     * Both restaurant slots use the same getDeliveryRestaurant/setDeliveryRestaurant pair and
     * differ only in key, so setting the pickup restaurant leaves the delivery one untouched, and
     * the other way round.
     */
    var deliveryRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getDeliveryRestaurant(BEZ_TARELOK_DELIVERED_RESTAURANT)
        set(deliveryRestaurant) = sharedPreferencesWrapper.setDeliveryRestaurant(BEZ_TARELOK_DELIVERED_RESTAURANT, deliveryRestaurant)

    var pickupRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getDeliveryRestaurant(BEZ_TARELOK_PICKUP_RESTAURANT)
        set(pickupRestaurant) = sharedPreferencesWrapper.setDeliveryRestaurant(BEZ_TARELOK_PICKUP_RESTAURANT, pickupRestaurant)

    /**
     * This property is not nullable, unlike most of its neighbours. Changing the returned list in
     * place does not call the setter, so only assigning a list writes it through this property.
     */
    var filterList: MutableList<String>
        get() = sharedPreferencesWrapper.getBezTarelokMenuFilters(BEZ_TARELOK_MENU_FILTER_LIST_KEY).toMutableList()
        set(filterList) = sharedPreferencesWrapper.setBezTarelokMenuFilters(BEZ_TARELOK_MENU_FILTER_LIST_KEY, filterList)

    /**
     * Stored under its own key, so this cart is kept separately from the ones under CART_KEY,
     * SPECIAL_CART_KEY and TABLE_CART_KEY.
     */
    var cart: Cart?
        get() = sharedPreferencesWrapper.getCart(BEZ_TARELOK_CART_KEY)
        set(deliveryRestaurant) = sharedPreferencesWrapper.setCart(BEZ_TARELOK_CART_KEY, deliveryRestaurant)

    var recipient: Recipient?
        get() = sharedPreferencesWrapper.getSelectedRecipient(BEZ_TARELOK_RECIPIENT_KEY)
        set(recipient) = sharedPreferencesWrapper.setSelectedRecipient(BEZ_TARELOK_RECIPIENT_KEY, recipient)

    /**
     * Payment type and card are independent slots with separate keys, so setting one leaves the
     * other as it was.
     */
    var paymentType: OrderPaymentType?
        get() = sharedPreferencesWrapper.getSelectedPaymentType(BEZ_TARELOK_SELECTED_PAYMENT_TYPE_KEY)
        set(paymentType) = sharedPreferencesWrapper.setSelectedPaymentType(BEZ_TARELOK_SELECTED_PAYMENT_TYPE_KEY, paymentType)

    var card: Card?
        get() = sharedPreferencesWrapper.getSelectedCard(BEZ_TARELOK_SELECTED_CARD_KEY)
        set(card) = sharedPreferencesWrapper.setSelectedCard(BEZ_TARELOK_SELECTED_CARD_KEY, card)

    /**
     * The boolean flags are read through getBooleanValue, and the value for a key that was never
     * written is chosen by the wrapper.
     */
    var needToRepeatOrder: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(BEZ_TARELOK_NEED_TO_REPEAT_ORDER)
        set(isRepeat) = sharedPreferencesWrapper.setBooleanValue(BEZ_TARELOK_NEED_TO_REPEAT_ORDER, isRepeat)

    var isAlternativeRestaurant: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(BEZ_TARELOK_IS_ALTERNATIVE_RESTAURANT_KEY)
        set(status) = sharedPreferencesWrapper.setBooleanValue(BEZ_TARELOK_IS_ALTERNATIVE_RESTAURANT_KEY, status)

    /**
     * Shares the Int accessors with preferredRestaurantId but uses a separate key, so the two
     * values never overwrite each other.
     */
    var dishSkuForScroll: Int?
        get() = sharedPreferencesWrapper.getIntValue(BEZ_TARELOK_DISK_SKU_FOR_SCROLL)
        set(value) = sharedPreferencesWrapper.setIntValue(BEZ_TARELOK_DISK_SKU_FOR_SCROLL, value)
}
