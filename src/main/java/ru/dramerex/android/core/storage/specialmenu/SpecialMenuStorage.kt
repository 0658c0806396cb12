/*
 * Keeps the choices made during the special-menu ordering flow, such as delivery type and time,
 * restaurant, address, recipient, payment type, card and the events list. The class holds no state
 * of its own: every property getter and setter calls SharedPreferencesWrapper directly. Some
 * properties use dedicated special-menu methods of the wrapper. Others use generic keyed methods,
 * passing the keys declared in this file. Since nothing is cached, a value written through one
 * instance is what any other instance reads next.
 */
package ru.dramerex.android.core.storage.specialmenu

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant

/**
 * These keys are handed to the wrapper's generic selected-recipient, payment-type, card and
 * delivery-time accessors. Those same accessors can therefore keep separate values for other flows
 * under other keys.
 */
private const val SPECIAL_MENU_SELECTED_RECIPIENT_KEY = "SPECIAL_MENU_SELECTED_RECIPIENT_KEY"
private const val SPECIAL_MENU_SELECTED_PAYMENT_TYPE_KEY =
    "SPECIAL_MENU_SELECTED_PAYMENT_TYPE_KEY"
private const val SPECIAL_MENU_SELECTED_CARD_KEY = "SPECIAL_MENU_SELECTED_CARD_KEY"
private const val SPECIAL_MENU_DELIVERY_TIME_KEY = "SPECIAL_MENU_DELIVERY_TIME_KEY"

class SpecialMenuStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {
    /**
     * Uses no key from this file. The wrapper's special-menu method decides where the value is
     * stored.
     */
    var deliveryType: DeliveryType?
        get() = sharedPreferencesWrapper.getSpecialMenuDeliveryType()
        set(value) = sharedPreferencesWrapper.setSpecialMenuDeliveryType(value)

    /**
     * The value is written and read under SPECIAL_MENU_DELIVERY_TIME_KEY, so it is kept apart from
     * any delivery time stored under a different key.
     */
    var deliveryTimeResult: DeliveryTimeResult?
        get() = sharedPreferencesWrapper.getDeliveryTimeResult(SPECIAL_MENU_DELIVERY_TIME_KEY)
        set(value) =
            sharedPreferencesWrapper.setDeliveryTimeResult(SPECIAL_MENU_DELIVERY_TIME_KEY, value)

    var preferredRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getSpecialMenuPreferredRestaurant()
        set(value) = sharedPreferencesWrapper.setSpecialMenuPreferredRestaurant(value)

    /**
     * Stored through separate wrapper calls from preferredRestaurant, so the two restaurants are
     * independent slots. Writing one does not change the other.
     */
    var addressRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getSpecialMenuAddressRestaurant()
        set(value) = sharedPreferencesWrapper.setSpecialMenuAddressRestaurant(value)

    /**
     * Saved separately from the preferredRestaurant object. Nothing here keeps this id matching
     * that object's data, so any code that sets one and relies on the other has to set both.
     */
    var preferredRestaurantId: Int?
        get() = sharedPreferencesWrapper.getSpecialMenuPreferredRestaurantId()
        set(value) = sharedPreferencesWrapper.setSpecialMenuPreferredRestaurantId(value)

    var pickedAddress: Address?
        get() = sharedPreferencesWrapper.getSpecialMenuPickedAddress()
        set(value) = sharedPreferencesWrapper.setSpecialMenuPickedAddress(value)

    var recipient: Recipient?
        get() = sharedPreferencesWrapper.getSelectedRecipient(SPECIAL_MENU_SELECTED_RECIPIENT_KEY)
        set(value) =
            sharedPreferencesWrapper.setSelectedRecipient(
                SPECIAL_MENU_SELECTED_RECIPIENT_KEY,
                value
            )

    /**
     * Typical flow: setting OrderPaymentType stores it under
     * SPECIAL_MENU_SELECTED_PAYMENT_TYPE_KEY, and the next read of paymentType asks the wrapper
     * for that same key.
     */
    var paymentType: OrderPaymentType?
        get() = sharedPreferencesWrapper.getSelectedPaymentType(
            SPECIAL_MENU_SELECTED_PAYMENT_TYPE_KEY
        )
        set(value) = sharedPreferencesWrapper.setSelectedPaymentType(
            SPECIAL_MENU_SELECTED_PAYMENT_TYPE_KEY,
            value
        )

    var card: Card?
        get() = sharedPreferencesWrapper.getSelectedCard(SPECIAL_MENU_SELECTED_CARD_KEY)
        set(value) = sharedPreferencesWrapper.setSelectedCard(
            SPECIAL_MENU_SELECTED_CARD_KEY,
            value
        )

    /**
     * Unlike the other properties, this type is non-null, so the value the wrapper returns is
     * always a list.
     */
    var specialMenuEventList: List<SpecialMenuEventResponse>
        get() = sharedPreferencesWrapper.getSpecialMenuEventsList()
        set(value) = sharedPreferencesWrapper.setSpecialMenuEventsList(value)
}
