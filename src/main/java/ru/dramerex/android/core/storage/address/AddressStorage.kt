/*
 * Exposes the user's chosen address, order mode, restaurants, promo code, table number and cached
 * restaurant and schedule lists as plain properties, each forwarding straight to
 * SharedPreferencesWrapper. No property has a backing field, so every read calls the wrapper again
 * and every assignment is handed to it at once. Nothing is cached or checked here. Some properties
 * pass a key constant from this file, while the rest leave the choice of storage key to the
 * wrapper's dedicated getter and setter.
 */
package ru.dramerex.android.core.storage.address

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant

/**
 * Keys passed to the wrapper's key-taking methods; renaming one changes where that value is looked
 * up, so anything saved under the old name is no longer read back.
 */
private const val PICKED_ADDRESS_KEY = "PICKED_ADDRESS_KEY"
private const val RESTAURANTS_LIST_KEY = "RESTAURANTS_LIST_KEY"
private const val SCHEDULE_KEY = "SCHEDULE_KEY"
private const val AIRPORT_RESTAURANTS_LIST_KEY = "AIRPORT_RESTAURANTS_LIST_KEY"
private const val DELIVERY_RESTAURANT_KEY = "DELIVERY_RESTAURANT_KEY"

class AddressStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {
    var pickedAddress: Address?
        get() = sharedPreferencesWrapper.getPickedAddress(PICKED_ADDRESS_KEY)
        set(value) = sharedPreferencesWrapper.setPickedAddress(PICKED_ADDRESS_KEY, value)

    var addressList: List<Address>
        get() = sharedPreferencesWrapper.getAddressList()
        set(value) = sharedPreferencesWrapper.setAddressList(value)

    var deliveryType: DeliveryType?
        get() = sharedPreferencesWrapper.getDeliveryType()
        set(value) = sharedPreferencesWrapper.setDeliveryType(value)

    var preferredRestaurantId: Int?
        get() = sharedPreferencesWrapper.getPreferredRestaurantId()
        set(value) = sharedPreferencesWrapper.setPreferredRestaurantId(value)

    var pickupRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getPreferredRestaurant()
        set(value) = sharedPreferencesWrapper.setPreferredRestaurant(value)

    /**
     * Passes DELIVERY_RESTAURANT_KEY, whereas preferredDeliveryRestaurant goes through its own
     * wrapper methods, so the two are separate values that can differ.
     */
    var deliveryRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getDeliveryRestaurant(DELIVERY_RESTAURANT_KEY)
        set(value) = sharedPreferencesWrapper.setDeliveryRestaurant(DELIVERY_RESTAURANT_KEY, value)

    var preferredDeliveryRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getPreferredDeliveryRestaurant()
        set(value) = sharedPreferencesWrapper.setPreferredDeliveryRestaurant(value)

    var promocode: String?
        get() = sharedPreferencesWrapper.getPromoCode()
        set(value) = sharedPreferencesWrapper.setPromoCode(value)

    /**
     * Null until a table's restaurant is stored; tableNumber is a plain Int that reads 0 until then.
     */
    var onTableRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getOnTableRestaurant()
        set(value) = sharedPreferencesWrapper.setOnTableRestaurant(value)

    var tableNumber: Int
        get() = sharedPreferencesWrapper.getTableNumber()
        set(value) = sharedPreferencesWrapper.setTableNumber(value)

    var deepLinkSelectedRestaurant: Restaurant?
        get() = sharedPreferencesWrapper.getDeepLinkSelectedRestaurant()
        set(value) = sharedPreferencesWrapper.setDeepLinkSelectedRestaurant(value)

    /**
     * Uses the same wrapper pair as airportRestaurantsList but a different key, so the two lists
     * are stored and replaced independently; assigning one leaves the other untouched.
     */
    var restaurantsList: List<Restaurant>
        get() = sharedPreferencesWrapper.getRestaurantsList(RESTAURANTS_LIST_KEY)
        set(value) = sharedPreferencesWrapper.setRestaurantsList(RESTAURANTS_LIST_KEY, value)

    var airportRestaurantsList: List<Restaurant>
        get() = sharedPreferencesWrapper.getRestaurantsList(AIRPORT_RESTAURANTS_LIST_KEY)
        set(value) = sharedPreferencesWrapper.setRestaurantsList(AIRPORT_RESTAURANTS_LIST_KEY, value)

    var restaurantScheduleList: List<RestaurantScheduleResponse>
        get() = sharedPreferencesWrapper.getRestaurantSchedule(SCHEDULE_KEY)
        set(value) = sharedPreferencesWrapper.setRestaurantSchedule(SCHEDULE_KEY, value)
}
