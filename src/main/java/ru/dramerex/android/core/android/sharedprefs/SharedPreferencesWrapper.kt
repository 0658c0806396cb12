/*
 * Persists app and order state in one injected SharedPreferences file, writing each value through
 * a one-shot editor committed with apply and reading it back with a fallback default. Ints, longs
 * and booleans are stored natively, enums as their constant names (one as an ordinal), and objects
 * and lists as Gson JSON strings decoded with a Class or a parameterized TypeToken. Some accessors
 * use fixed keys from the companion object and others take the key from the caller, so both kinds
 * share one key space and clear() wipes them together. Nullable ints and longs use -1 as the
 * "absent" marker, and the two delivery-time keys are kept mutually exclusive by their setter.
 */
package ru.dramerex.android.core.android.sharedprefs

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ClosestTime
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.loyalty.legacy.intro.activity.LegacyLoyaltyIntroModel
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.Card
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Allergen
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CategoryResponse
import ru.dramerex.android.service.dto.Compliment
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.ProfileAvatarType
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.SpecialMenuButton
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.service.dto.UserSettings
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.staging.test.MockedLoyaltyState
import ru.dramerex.android.v2.feature.widget.WidgetUpdateType

/**
 * Holds no state beyond the injected preferences and Gson. Every call reads or writes the backing
 * store directly, so instances built over the same SharedPreferences object see each other's
 * writes.
 */
class SharedPreferencesWrapper @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {
    /**
     * Preference key names. The stored string, not the constant's name, identifies data on disk,
     * so changing a value orphans anything already saved; for example PICKED_RESTAURANT_KEY writes
     * under "PREFERRED_RESTAURANT_KEY" and SPECIAL_MENU_LABEL under "SETTING_SPECIAL_MENU_LABEL".
     * Keys passed in by callers live in the same namespace, so a caller key equal to one of these
     * strings would overwrite that entry.
     */
    companion object {
        private const val SAVED_ADDRESS_LIST_KEY: String = "SAVED_ADDRESS_LIST_KEY"
        private const val DELIVERY_TYPE_KEY: String = "DELIVERY_TYPE"
        private const val PREFERRED_RESTAURANT_ID_KEY: String = "PREFERRED_RESTAURANT_ID"
        private const val CATEGORY_LIST_KEY: String = "CATEGORY_LIST_KEY"
        private const val PREFERRED_DISHES_KEY: String = "PREFERRED_DISHES_KEY"
        private const val PICKED_RESTAURANT_KEY: String = "PREFERRED_RESTAURANT_KEY"
        private const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY"
        private const val DID_ASK_DELIVERY_TYPE_KEY = "DID_ASK_DELIVERY_TYPE_KEY"
        private const val ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY = "ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY"
        private const val ORDER_DELIVERY_TIME_EXACT_TIME_KEY = "ORDER_DELIVERY_TIME_EXACT_TIME_KEY"
        private const val ORDER_NEED_BREAD_KEY = "ORDER_NEED_BREAD_KEY"
        private const val PROMO_CODE_KEY = "PROMO_CODE_KEY"
        private const val AIRPORT_RESTAURANT_KEY = "AIRPORT_RESTAURANT_KEY"
        private const val PREVIOUS_DELIVERY_TYPE_KEY = "PREVIOUS_DELIVERY_TYPE_KEY"
        private const val CREATE_ORDER_COMMENT_KEY = "CREATE_ORDER_COMMENT_KEY"
        private const val IS_PREORDER_KEY = "IS_PREORDER_KEY"
        private const val NEED_CUTLERY_KEY = "NEED_CUTLERY_KEY"
        private const val MOCKED_LOYALTY_KEY = "MOCKED_LOYALTY_KEY"
        private const val MOCKED_LOYALTY_STATE_KEY = "MOCKED_LOYALTY_STATE_KEY"
        private const val PASSCODE_KEY = "PASSCODE_KEY"
        private const val ON_TABLE_RESTAURANT_KEY = "ON_TABLE_RESTAURANT_KEY"
        private const val TABLE_NUMBER = "TABLE_NUMBER"
        private const val SETTING_SPECIAL_MENU_KEY = "SETTING_SPECIAL_MENU_KEY"
        private const val SETTING_TABLE_MENU_KEY = "SETTING_TABLE_MENU_KEY"
        private const val SETTING_SPECIAL_MENU_INTERVAL_KEY = "SETTING_SPECIAL_MENU_INTERVAL_KEY"
        private const val SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY =
            "SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY"
        private const val SPECIAL_MENU_DELIVERY_TYPE_KEY = "SPECIAL_MENU_DELIVERY_TYPE_KEY"
        private const val SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY =
            "SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY"
        private const val SPECIAL_MENU_PREFERRED_RESTAURANT_KEY = "SPECIAL_MENU_PREFERRED_RESTAURANT_KEY"
        private const val SPECIAL_MENU_ADDRESS_RESTAURANT_KEY = "SPECIAL_MENU_ADDRESS_RESTAURANT_KEY"
        private const val SPECIAL_MENU_PICKED_ADDRESS_KEY = "SPECIAL_MENU_PICKED_ADDRESS_KEY"
        private const val IS_ALTERNATIVE_RESTAURANT_KEY = "IS_ALTERNATIVE_RESTAURANT_KEY"
        private const val SPECIAL_CART_EVENT_KEY: String = "SPECIAL_CART_EVENT_KEY"
        private const val SPECIAL_MENU_EVENT_MODELS_LIST: String = "SPECIAL_MENU_EVENT_MODELS_LIST"
        private const val SPECIAL_MENU_EVENTS_LIST: String = "SPECIAL_MENU_EVENTS_LIST"
        private const val SPECIAL_MENU_LABEL: String = "SETTING_SPECIAL_MENU_LABEL"
        private const val PREFERRED_DELIVERY_RESTAURANT_KEY = "PREFERRED_DELIVERY_RESTAURANT_KEY"
        private const val FILTERS_LIST_KEY = "FILTERS_LIST_KEY"
        private const val DEEPLINK_SELECTED_RESTAURANT = "DEEPLINK_SELECTED_RESTAURANT"
    }

    /**
     * Stores the address as JSON under a caller-chosen key. Gson serialises a null address as the
     * text "null", which getPickedAddress decodes back to null, so clearing through this setter
     * still reads as absent.
     */
    fun setPickedAddress(key: String, address: Address?) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(address))
            .apply()
    }

    /**
     * A missing key returns null without calling Gson. Otherwise the JSON is mapped onto Address
     * by reflection.
     */
    fun getPickedAddress(key: String): Address? {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson(it, Address::class.java)
        }
    }

    fun setAddressList(addressList: List<Address>) {
        sharedPreferences.edit()
            .putString(SAVED_ADDRESS_LIST_KEY, gson.toJson(addressList))
            .apply()
    }

    /**
     * Because of erasure, List<Address> cannot be given as a Class, so a parameterized TypeToken
     * passes the element type to Gson. Without it, elements would come back as generic maps
     * instead of Address objects.
     */
    fun getAddressList(): List<Address> {
        val type = TypeToken.getParameterized(List::class.java, Address::class.java)
        // An absent key yields an empty list, never null.
        return sharedPreferences.getString(SAVED_ADDRESS_LIST_KEY, null)?.let {
            gson.fromJson(it, type.type)
        } ?: emptyList()
    }

    /**
     * Saved as the enum constant's name, so renaming a DeliveryType constant makes older stored
     * values unreadable. A null type passes a null string, which SharedPreferences treats as
     * removing the key.
     */
    fun setDeliveryType(deliveryType: DeliveryType?) {
        sharedPreferences.edit()
            .putString(DELIVERY_TYPE_KEY, deliveryType?.name)
            .apply()
    }

    fun getDeliveryType(): DeliveryType? {
        // valueOf throws IllegalArgumentException if the stored name no longer matches any
        // constant.
        return sharedPreferences.getString(DELIVERY_TYPE_KEY, null)?.let { DeliveryType.valueOf(it) }
    }

    /**
     * -1 is the "not set" marker written by setPreferredRestaurantId(null), so a real id of -1
     * would read back as null. Example: a stored 42 returns 42, while a stored -1 or a missing key
     * returns null.
     */
    fun getPreferredRestaurantId(): Int? {
        sharedPreferences.getInt(PREFERRED_RESTAURANT_ID_KEY, -1)
            .takeIf { it != -1 }?.let { return it }
        return null
    }

    /**
     * Maps null to the -1 marker so the key stays an int and getPreferredRestaurantId can tell
     * "unset" apart.
     */
    fun setPreferredRestaurantId(id: Int?) {
        sharedPreferences.edit()
            .putInt(PREFERRED_RESTAURANT_ID_KEY, id ?: -1)
            .apply()
    }

    fun getCategories(): List<CategoryResponse> {
        return sharedPreferences.getString(CATEGORY_LIST_KEY, null)?.let {
            // The explicit type argument and parameterized TypeToken make Gson build
            // CategoryResponse elements rather than generic maps.
            gson.fromJson<List<CategoryResponse>>(it, TypeToken.getParameterized(List::class.java, CategoryResponse::class.java).type)
        } ?: emptyList()
    }

    /**
     * Replaces the whole cached list in one write; it does no merge with what was stored before.
     */
    fun setCategories(categories: List<CategoryResponse>) {
        sharedPreferences.edit()
            .putString(CATEGORY_LIST_KEY, gson.toJson(categories))
            .apply()
    }

    /**
     * Same decoding as getCategories, with Dish elements and an empty list when nothing is stored.
     */
    fun getPreferredDishes(): List<Dish> {
        return sharedPreferences.getString(PREFERRED_DISHES_KEY, null)?.let {
            gson.fromJson<List<Dish>>(it, TypeToken.getParameterized(List::class.java, Dish::class.java).type)
        } ?: emptyList()
    }

    fun setPreferredDishes(dishes: List<Dish>) {
        sharedPreferences.edit()
            .putString(PREFERRED_DISHES_KEY, gson.toJson(dishes))
            .apply()
    }

    /**
     * Carts are stored under caller keys, so several independent carts can coexist. A missing key
     * returns null.
     */
    fun getCart(key: String): Cart? {
        return sharedPreferences.getString(key, null)
            ?.let { gson.fromJson(it, Cart::class.java) }
    }

    /**
     * A null cart is written as the JSON text "null", which getCart reads back as null.
     */
    fun setCart(
        key: String,
        cart: Cart?
    ) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(cart))
            .apply()
    }

    fun getPreferredRestaurant(): Restaurant? {
        // Uses plain let rather than ?.let, so a missing key passes null into Gson. Gson returns
        // null for a null string, which gives the same result as an unset restaurant.
        return sharedPreferences.getString(PICKED_RESTAURANT_KEY, null).let {
            gson.fromJson(it, Restaurant::class.java)
        }
    }

    fun setPreferredRestaurant(value: Restaurant?) {
        sharedPreferences.edit()
            .putString(PICKED_RESTAURANT_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Removes every key in this preferences file, including caller-keyed entries, flash-call flags
     * and sentinel ints, so all getters fall back to their defaults afterwards.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Returns 0 until a value is written. Nothing here increments it; the value changes only
     * through setNotificationId.
     */
    fun getNotificationId(): Int {
        return sharedPreferences.getInt(NOTIFICATION_ID_KEY, 0)
    }

    fun setNotificationId(id: Int) {
        sharedPreferences.edit().putInt(NOTIFICATION_ID_KEY, id).apply()
    }

    /**
     * Stays false until setDidAskDeliveryType(true) is called, and clear() resets it.
     */
    fun didAskDeliveryType(): Boolean {
        return sharedPreferences.getBoolean(DID_ASK_DELIVERY_TYPE_KEY, false)
    }

    fun setDidAskDeliveryType(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(DID_ASK_DELIVERY_TYPE_KEY, value)
            .apply()
    }

    /**
     * Exact time is checked first. Since setDeliveryTimeResult clears both keys before writing
     * one, at most one of them is normally present.
     */
    fun getDeliveryTimeResult(): DeliveryTimeResult? = getDeliveryTimeExactTime() ?: getDeliveryTimeClosestTime()

    /**
     * Both keys are cleared in a single edit before the new value is written. Switching from
     * ClosestTime to ExactTime, or back, therefore never leaves the old subtype behind for
     * getDeliveryTimeResult to return. apply updates the in-memory map immediately, so the second
     * edit builds on the cleared state.
     */
    fun setDeliveryTimeResult(value: DeliveryTimeResult?) {
        sharedPreferences.edit()
            .putString(ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY, null)
            .putString(ORDER_DELIVERY_TIME_EXACT_TIME_KEY, null)
            .apply()
        // A null value, or any DeliveryTimeResult subtype other than these two, leaves both keys
        // empty.
        when (value) {
            is ClosestTime -> setDeliveryTimeClosestTime(value)
            is ExactTime -> setDeliveryTimeExactTime(value)
            else -> { /* Do nothing */ }
        }
    }

    /**
     * Decoded with the concrete ExactTime class, because Gson's default JSON carries no subtype
     * marker.
     */
    private fun getDeliveryTimeExactTime(): ExactTime? {
        return sharedPreferences.getString(ORDER_DELIVERY_TIME_EXACT_TIME_KEY, null)
            ?.let { gson.fromJson(it, ExactTime::class.java) }
    }

    /**
     * Called only by setDeliveryTimeResult, after the closest-time key has been cleared.
     */
    private fun setDeliveryTimeExactTime(value: ExactTime) {
        sharedPreferences.edit()
            .putString(ORDER_DELIVERY_TIME_EXACT_TIME_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Mirror of getDeliveryTimeExactTime for the closest-time key.
     */
    private fun getDeliveryTimeClosestTime(): ClosestTime? {
        return sharedPreferences.getString(ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY, null)
            ?.let { gson.fromJson(it, ClosestTime::class.java) }
    }

    /**
     * Called only by setDeliveryTimeResult, after the exact-time key has been cleared.
     */
    private fun setDeliveryTimeClosestTime(value: ClosestTime) {
        sharedPreferences.edit()
            .putString(ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun getNeedBread(): Boolean {
        return sharedPreferences.getBoolean(ORDER_NEED_BREAD_KEY, false)
    }

    fun setNeedBread(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(ORDER_NEED_BREAD_KEY, value)
            .apply()
    }

    /**
     * Plain string with no JSON encoding; null means no promo code is stored.
     */
    fun getPromoCode(): String? {
        return sharedPreferences.getString(PROMO_CODE_KEY, null)
    }

    /**
     * Passing null removes the key, because of how SharedPreferences handles null strings.
     */
    fun setPromoCode(value: String?) {
        sharedPreferences.edit()
            .putString(PROMO_CODE_KEY, value)
            .apply()
    }

    /**
     * The early return inside let keeps the missing-key path away from Gson and falls through to
     * null.
     */
    fun getAirportRestaurant(): Restaurant? {
        sharedPreferences.getString(AIRPORT_RESTAURANT_KEY, null)?.let {
            return gson.fromJson(it, Restaurant::class.java)
        }
        return null
    }

    /**
     * A null restaurant passes null to putString, which removes the key instead of writing the
     * text "null".
     */
    fun setAirportRestaurant(restaurant: Restaurant?) {
        sharedPreferences.edit()
            .putString(AIRPORT_RESTAURANT_KEY, restaurant?.let { gson.toJson(it) })
            .apply()
    }

    /**
     * Same name-based decoding as getDeliveryType, but on its own key, so the previous and current
     * types never overwrite each other.
     */
    fun getPreviousDeliveryType(): DeliveryType? {
        sharedPreferences.getString(PREVIOUS_DELIVERY_TYPE_KEY, null)?.let {
            return DeliveryType.valueOf(it)
        }
        return null
    }

    fun setPreviousDeliveryType(value: DeliveryType?) {
        sharedPreferences.edit()
            .putString(PREVIOUS_DELIVERY_TYPE_KEY, value?.name)
            .apply()
    }

    /**
     * The order comment is stored as raw text; it is null when never set or when cleared.
     */
    fun getComment(): String? {
        return sharedPreferences.getString(CREATE_ORDER_COMMENT_KEY, null)
    }

    fun setComment(value: String?) {
        sharedPreferences.edit()
            .putString(CREATE_ORDER_COMMENT_KEY, value)
            .apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun getIsPreorder(): Boolean {
        return sharedPreferences.getBoolean(IS_PREORDER_KEY, false)
    }

    fun setIsPreorder(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(IS_PREORDER_KEY, value)
            .apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun getNeedCutlery(): Boolean {
        return sharedPreferences.getBoolean(NEED_CUTLERY_KEY, false)
    }

    fun setNeedCutlery(value: Boolean) {
        sharedPreferences.edit()
            .putBoolean(NEED_CUTLERY_KEY, value)
            .apply()
    }

    /**
     * Returns null when no mocked model is stored; otherwise the JSON is mapped onto
     * LegacyLoyaltyIntroModel.
     */
    fun getMockedLoyalty(): LegacyLoyaltyIntroModel? {
        return sharedPreferences.getString(MOCKED_LOYALTY_KEY, null)
            ?.let { gson.fromJson(it, LegacyLoyaltyIntroModel::class.java) }
    }

    /**
     * A null value is stored as the JSON text "null", which the getter turns back into null.
     */
    fun setMockedLoyalty(value: LegacyLoyaltyIntroModel?) {
        sharedPreferences.edit()
            .putString(MOCKED_LOYALTY_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Stored as the enum ordinal, so reordering or inserting MockedLoyaltyState constants changes
     * which state an existing value maps to. -1 means unset, and an index past the end yields null
     * through getOrNull instead of throwing. Example: with three constants, 1 maps to the second
     * one and 5 maps to null.
     */
    fun getMockedLoyaltyState(): MockedLoyaltyState? {
        val index = sharedPreferences.getInt(MOCKED_LOYALTY_STATE_KEY, -1)
            .takeIf { it != -1 } ?: return null
        return MockedLoyaltyState.values().getOrNull(index)
    }

    /**
     * null is written as -1, matching the check in getMockedLoyaltyState.
     */
    fun setMockedLoyaltyState(value: MockedLoyaltyState?) {
        sharedPreferences.edit()
            .putInt(MOCKED_LOYALTY_STATE_KEY, value?.ordinal ?: -1)
            .apply()
    }

    /**
     * Plain string read; returns null when none has been set.
     */
    fun getPasscode(): String? {
        return sharedPreferences.getString(PASSCODE_KEY, null)
    }

    fun setPasscode(value: String?) {
        sharedPreferences.edit()
            .putString(PASSCODE_KEY, value)
            .apply()
    }

    /**
     * The key is the phone number with "FlashCall" appended, so each number gets its own flag; for
     * "123" the key is "123FlashCall".
     */
    fun setFlashCallPhoneNumber(phoneNumber: String, isPhoneNumberUsed: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean("${phoneNumber}FlashCall", isPhoneNumberUsed)
            .apply()
    }

    /**
     * Returns false for a number that was never recorded or was removed by
     * clearFlashCallPhoneNumber.
     */
    fun getFlashCallPhoneNumber(phoneNumber: String): Boolean {
        return sharedPreferences.getBoolean("${phoneNumber}FlashCall", false)
    }

    /**
     * Removes the per-number key entirely instead of writing false; the getter treats both cases
     * the same.
     */
    fun clearFlashCallPhoneNumber(phoneNumber: String) {
        sharedPreferences
            .edit()
            .remove("${phoneNumber}FlashCall")
            .apply()
    }

    /**
     * Decodes the JSON written by setOnTableRestaurant straight from the stored string; a missing
     * key yields null.
     */
    fun getOnTableRestaurant(): Restaurant? {
        val restaurantString = sharedPreferences.getString(ON_TABLE_RESTAURANT_KEY, null)
        return gson.fromJson(restaurantString, Restaurant::class.java)
    }

    /**
     * A null restaurant removes the key rather than storing the text "null".
     */
    fun setOnTableRestaurant(restaurant: Restaurant?) {
        sharedPreferences.edit()
            .putString(ON_TABLE_RESTAURANT_KEY, restaurant?.let { gson.toJson(restaurant) })
            .apply()
    }

    /**
     * Returns 0 when no table number has been saved.
     */
    fun getTableNumber(): Int {
        return sharedPreferences.getInt(TABLE_NUMBER, 0)
    }

    fun setTableNumber(id: Int) {
        sharedPreferences.edit().putInt(TABLE_NUMBER, id).apply()
    }

    /**
     * Defaults to true, so the special menu button shows until a stored false says otherwise.
     */
    fun getShowSpecialMenuButton(): Boolean {
        return sharedPreferences.getBoolean(SETTING_SPECIAL_MENU_KEY, true)
    }

    fun setShowSpecialMenuButton(value: Boolean) {
        sharedPreferences.edit().putBoolean(SETTING_SPECIAL_MENU_KEY, value).apply()
    }

    /**
     * Unlike the special-menu flag, this one defaults to false.
     */
    fun getShowTableOrderButton(): Boolean {
        return sharedPreferences.getBoolean(SETTING_TABLE_MENU_KEY, false)
    }

    fun setShowTableOrderButton(value: Boolean) {
        sharedPreferences.edit().putBoolean(SETTING_TABLE_MENU_KEY, value).apply()
    }

    /**
     * Falls back to 60 when nothing has been stored.
     */
    fun getSpecialMenuInterval(): Int {
        return sharedPreferences.getInt(SETTING_SPECIAL_MENU_INTERVAL_KEY, 60)
    }

    fun setSpecialMenuInterval(value: Int) {
        sharedPreferences.edit().putInt(SETTING_SPECIAL_MENU_INTERVAL_KEY, value).apply()
    }

    /**
     * Also falls back to 60 when unset, but it is independent of the interval setting despite the
     * shared default.
     */
    fun getSpecialMenuMaxDaysForPreOrder(): Int {
        return sharedPreferences.getInt(SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY, 60)
    }

    fun setSpecialMenuMaxDaysForPreOrder(value: Int) {
        sharedPreferences.edit()
            .putInt(SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY, value)
            .apply()
    }

    /**
     * Kept under its own key so the special menu's delivery type never overwrites the one read by
     * getDeliveryType. An unknown stored name makes valueOf throw.
     */
    fun getSpecialMenuDeliveryType(): DeliveryType? {
        sharedPreferences.getString(SPECIAL_MENU_DELIVERY_TYPE_KEY, null)?.let {
            return DeliveryType.valueOf(it)
        }
        return null
    }

    fun setSpecialMenuDeliveryType(deliveryType: DeliveryType?) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_DELIVERY_TYPE_KEY, deliveryType?.name)
            .apply()
    }

    /**
     * Decodes the JSON under the caller's key with the ClosestTime class when its subtype flag is
     * set, and with the ExactTime class otherwise; a missing key returns null.
     */
    fun getDeliveryTimeResult(key: String): DeliveryTimeResult? {
        val isClosestTime = sharedPreferences.getBoolean("${key}ClosestTime", false)
        return sharedPreferences.getString(key, null)
            ?.let {
                if (isClosestTime) gson.fromJson(it, ClosestTime::class.java)
                else gson.fromJson(it, ExactTime::class.java)
            }
    }

    /**
     * Unlike the overload without a key, this writes the caller's key plus a subtype flag and
     * clears nothing; a null value is stored as the text "null".
     */
    fun setDeliveryTimeResult(key: String, value: DeliveryTimeResult?) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(value))
            .putBoolean("${key}ClosestTime", value is ClosestTime)
            .apply()
    }

    /**
     * Same -1 sentinel scheme as getPreferredRestaurantId, on a separate key.
     */
    fun getSpecialMenuPreferredRestaurantId(): Int? {
        sharedPreferences.getInt(SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY, -1)
            .takeIf { it != -1 }?.let { return it }
        return null
    }

    /**
     * null is stored as -1, which the getter reports as null.
     */
    fun setSpecialMenuPreferredRestaurantId(id: Int?) {
        sharedPreferences.edit()
            .putInt(SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY, id ?: -1)
            .apply()
    }

    /**
     * A missing key passes null to Gson, which yields null.
     */
    fun getSpecialMenuPreferredRestaurant(): Restaurant? {
        val restaurantString = sharedPreferences.getString(SPECIAL_MENU_PREFERRED_RESTAURANT_KEY, null)
        return gson.fromJson(restaurantString, Restaurant::class.java)
    }

    /**
     * A null restaurant is stored as the text "null", which the getter decodes to null.
     */
    fun setSpecialMenuPreferredRestaurant(value: Restaurant?) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_PREFERRED_RESTAURANT_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Returns from inside let when a value exists; otherwise it falls through to null.
     */
    fun getSpecialMenuPickedAddress(): Address? {
        sharedPreferences.getString(SPECIAL_MENU_PICKED_ADDRESS_KEY, null)
            ?.let { return gson.fromJson(it, Address::class.java) }
        return null
    }

    /**
     * A null address is stored as the text "null", which decodes back to null.
     */
    fun setSpecialMenuPickedAddress(address: Address?) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_PICKED_ADDRESS_KEY, gson.toJson(address))
            .apply()
    }

    /**
     * The parameterized TypeToken lets Gson build SpecialMenuEventModel elements; the result is an
     * empty list when unset.
     */
    fun getSpecialMenuEventModelsList(): List<SpecialMenuEventModel> {
        return sharedPreferences.getString(SPECIAL_MENU_EVENT_MODELS_LIST, null)?.let {
            gson.fromJson<List<SpecialMenuEventModel>>(
                it,
                TypeToken.getParameterized(List::class.java, SpecialMenuEventModel::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * Overwrites the whole list in one write.
     */
    fun setSpecialMenuEventModelsList(values: List<SpecialMenuEventModel>) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_EVENT_MODELS_LIST, gson.toJson(values))
            .apply()
    }

    /**
     * Same decoding for the raw event responses, which are kept apart from the models list.
     */
    fun getSpecialMenuEventsList(): List<SpecialMenuEventResponse> {
        return sharedPreferences.getString(SPECIAL_MENU_EVENTS_LIST, null)?.let {
            gson.fromJson<List<SpecialMenuEventResponse>>(
                it,
                TypeToken.getParameterized(List::class.java, SpecialMenuEventResponse::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * Overwrites the whole stored response list.
     */
    fun setSpecialMenuEventsList(values: List<SpecialMenuEventResponse>) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_EVENTS_LIST, gson.toJson(values))
            .apply()
    }

    /**
     * Returns null when the key is missing, through Gson's null-string handling.
     */
    fun getSpecialMenuAddressRestaurant(): Restaurant? {
        val value = sharedPreferences.getString(SPECIAL_MENU_ADDRESS_RESTAURANT_KEY, null)
        return gson.fromJson(value, Restaurant::class.java)
    }

    fun setSpecialMenuAddressRestaurant(value: Restaurant?) {
        sharedPreferences.edit()
            .putString(SPECIAL_MENU_ADDRESS_RESTAURANT_KEY, gson.toJson(value))
            .apply()
    }

    /**
     * Returns the stored label or null.
     */
    fun getSpecialMenuLabel(): String? {
        return sharedPreferences.getString(SPECIAL_MENU_LABEL, null)
    }

    fun setSpecialMenuLabel(value: String?) {
        sharedPreferences.edit().putString(SPECIAL_MENU_LABEL, value).apply()
    }

    /**
     * Gson's null handling turns a missing key into null.
     */
    fun getPreferredDeliveryRestaurant(): Restaurant? {
        val restaurantString = sharedPreferences.getString(PREFERRED_DELIVERY_RESTAURANT_KEY, null)
        return gson.fromJson(restaurantString, Restaurant::class.java)
    }

    /**
     * A null restaurant removes the key.
     */
    fun setPreferredDeliveryRestaurant(restaurant: Restaurant?) {
        sharedPreferences.edit()
            .putString(PREFERRED_DELIVERY_RESTAURANT_KEY, restaurant?.let { gson.toJson(restaurant) })
            .apply()
    }

    /**
     * Caller-keyed counterpart of getPreferredDeliveryRestaurant; a missing key decodes to null.
     */
    fun getDeliveryRestaurant(
        key: String
    ): Restaurant? {
        val restaurantString = sharedPreferences.getString(key, null)
        return gson.fromJson(restaurantString, Restaurant::class.java)
    }

    fun setDeliveryRestaurant(
        key: String,
        restaurant: Restaurant?
    ) {
        // A null restaurant removes the caller's key instead of writing "null".
        sharedPreferences.edit()
            .putString(key, restaurant?.let { gson.toJson(restaurant) })
            .apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun getIsAlternativeRestaurant() = sharedPreferences.getBoolean(IS_ALTERNATIVE_RESTAURANT_KEY, false)

    fun setIsAlternativeRestaurant(value: Boolean) {
        sharedPreferences.edit().putBoolean(IS_ALTERNATIVE_RESTAURANT_KEY, value).apply()
    }

    /**
     * The -1 marker means no special cart event; any other int, including 0, is returned as is.
     */
    fun getSpecialCartEvent(): Int? {
        sharedPreferences.getInt(SPECIAL_CART_EVENT_KEY, -1).takeIf { it != -1 }?.let { return it }
        return null
    }

    /**
     * null is stored as -1.
     */
    fun setSpecialCartEvent(value: Int?) {
        sharedPreferences.edit()
            .putInt(SPECIAL_CART_EVENT_KEY, value ?: -1)
            .apply()
    }

    /**
     * Returns 0 when no count is stored for this key; each key keeps its own counter.
     */
    fun getNotificationsUnreadCount(
        key: String
    ): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun setNotificationsUnreadCount(
        key: String,
        value: Int
    ) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Gson returns null for the null string of a missing key.
     */
    fun getSelectedRecipient(key: String): Recipient? {
        val recipientString = sharedPreferences.getString(key, null)
        return gson.fromJson(recipientString, Recipient::class.java)
    }

    fun setSelectedRecipient(
        key: String,
        recipient: Recipient?
    ) {
        // A null recipient is stored as "null" and decodes back to null.
        sharedPreferences.edit()
            .putString(key, gson.toJson(recipient))
            .apply()
    }

    /**
     * A missing key reaches Gson as null and yields null.
     */
    fun getSelectedPaymentType(key: String): OrderPaymentType? {
        val string = sharedPreferences.getString(key, null)
        return gson.fromJson(string, OrderPaymentType::class.java)
    }

    fun setSelectedPaymentType(
        key: String,
        paymentType: OrderPaymentType?
    ) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(paymentType))
            .apply()
    }

    /**
     * A missing key yields null through Gson.
     */
    fun getSelectedCard(key: String): Card? {
        val cardString = sharedPreferences.getString(key, null)
        return gson.fromJson(cardString, Card::class.java)
    }

    fun setSelectedCard(
        key: String,
        card: Card?
    ) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(card))
            .apply()
    }

    /**
     * Decodes a JSON array of strings, giving an empty list when unset.
     */
    fun getFilters(): List<String> {
        return sharedPreferences.getString(FILTERS_LIST_KEY, null)?.let {
            gson.fromJson<List<String>>(
                it,
                TypeToken.getParameterized(List::class.java, String::class.java).type
            )
        } ?: emptyList()
    }

    fun setFilters(filters: List<String>) {
        sharedPreferences.edit()
            .putString(FILTERS_LIST_KEY, gson.toJson(filters))
            .apply()
    }

    /**
     * Expression body; Gson returns null when the key is missing.
     */
    fun getDeepLinkSelectedRestaurant(): Restaurant? = gson.fromJson(
        sharedPreferences.getString(DEEPLINK_SELECTED_RESTAURANT, null),
        Restaurant::class.java
    )

    /**
     * A null restaurant removes the key.
     */
    fun setDeepLinkSelectedRestaurant(restaurant: Restaurant?) {
        sharedPreferences.edit().putString(DEEPLINK_SELECTED_RESTAURANT, restaurant?.let { gson.toJson(it) }).apply()
    }

    /**
     * Returns null when the key is missing.
     */
    fun getOrderResponse(key: String): OrderResponse? {
        return sharedPreferences.getString(key, null)
            ?.let { gson.fromJson(it, OrderResponse::class.java) }
    }

    fun setOrderResponse(
        key: String,
        cart: OrderResponse?
    ) {
        // A null value is stored as the JSON text "null".
        sharedPreferences.edit()
            .putString(key, gson.toJson(cart))
            .apply()
    }

    /**
     * Defaults to false, with one flag per caller key.
     */
    fun getIsOrderInProcess(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun setIsOrderInProcess(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Stores the list as a JSON array under the caller's key, replacing any previous list.
     */
    fun setRestaurantsList(key: String, filters: List<Restaurant>) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(filters))
            .apply()
    }

    /**
     * The parameterized TypeToken gives Restaurant elements; the result is empty when unset.
     */
    fun getRestaurantsList(key: String): List<Restaurant> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<Restaurant>>(
                it,
                TypeToken.getParameterized(List::class.java, Restaurant::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * The String parameter is the preference key; an absent entry gives an empty list.
     */
    fun getAllergens(value: String): List<Allergen> {
        return sharedPreferences.getString(value, null)?.let {
            gson.fromJson<List<Allergen>>(
                it,
                TypeToken.getParameterized(List::class.java, Allergen::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * Stores the allergens as a JSON array under the key given as value.
     */
    fun setAllergens(value: String, allergens: List<Allergen>) {
        sharedPreferences.edit()
            .putString(value, gson.toJson(allergens))
            .apply()
    }

    /**
     * Read overload: returns true until a false has been stored, so the hint shows by default.
     */
    fun showZoomAnimationHint(
        key: String
    ): Boolean {
        return sharedPreferences.getBoolean(key, true)
    }

    /**
     * Write overload under the same name; the argument count decides whether a call reads or
     * writes.
     */
    fun showZoomAnimationHint(
        key: String,
        value: Boolean
    ) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Stores one int per caller key.
     */
    fun setUnreadMessages(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    /**
     * Returns 0 when unset.
     */
    fun getUnreadMessages(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * Defaults to false when unset.
     */
    fun getChatEnable(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun setChatEnable(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Returns the raw stored string, or null.
     */
    fun getAbTestType(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun setAbTestType(key: String, value: String?) {
        sharedPreferences.edit()
            .putString(key, value)
            .apply()
    }

    /**
     * Defaults to false when unset.
     */
    fun getFinishCurrentLoyaltyLevel(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun setFinishCurrentLoyaltyLevel(
        key: String,
        value: Boolean
    ) {
        sharedPreferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    /**
     * The explicit emptyList type keeps the inferred return type as List<Compliment>.
     */
    fun getCompliments(value: String) = sharedPreferences.getString(value, null)?.let {
        gson.fromJson<List<Compliment>>(
            it,
            TypeToken.getParameterized(List::class.java, Compliment::class.java).type
        )
    } ?: emptyList<Compliment>()

    fun setCompliments(
        value: String,
        compliments: List<Compliment>
    ) {
        // Replaces the stored compliment list under the given key.
        sharedPreferences.edit()
            .putString(value, gson.toJson(compliments))
            .apply()
    }

    /**
     * Same -1 sentinel as the fixed-key int getters, so a stored -1 reads back as null. Reading a
     * key that holds a non-int value makes SharedPreferences throw ClassCastException.
     */
    fun getIntValue(key: String): Int? =
        sharedPreferences.getInt(key, -1).takeIf { it != -1 } ?: null

    fun setIntValue(
        key: String,
        value: Int?
    ) {
        // null is stored as -1.
        sharedPreferences.edit().putInt(key, value ?: -1).apply()
    }

    /**
     * The caller supplies the default, which is false if omitted.
     */
    fun getBooleanValue(key: String, defValue: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, defValue)

    fun setBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Returns null when the key is missing.
     */
    fun getUser(key: String): User? =
        sharedPreferences.getString(key, null)?.let {
            gson.fromJson(
                it,
                User::class.java
            )
        }

    fun setUser(key: String, user: User?) {
        sharedPreferences.edit().putString(key, gson.toJson(user)).apply()
    }

    /**
     * Stores the schedule list as a JSON array under the caller's key.
     */
    fun setRestaurantSchedule(key: String, filters: List<RestaurantScheduleResponse>) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(filters))
            .apply()
    }

    /**
     * The parameterized TypeToken gives RestaurantScheduleResponse elements; the result is empty
     * when unset.
     */
    fun getRestaurantSchedule(key: String): List<RestaurantScheduleResponse> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<RestaurantScheduleResponse>>(
                it,
                TypeToken.getParameterized(List::class.java, RestaurantScheduleResponse::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * Returns null when the key is missing.
     */
    fun getSpecialMenuButton(key: String): SpecialMenuButton? =
        sharedPreferences.getString(key, null)?.let {
            gson.fromJson(
                it,
                SpecialMenuButton::class.java
            )
        }

    fun setSpecialMenuButton(key: String, specialMenuButton: SpecialMenuButton?) {
        sharedPreferences.edit().putString(key, gson.toJson(specialMenuButton)).apply()
    }

    /**
     * Long version of the -1 sentinel: a stored 1700 returns 1700, while a stored -1 or a missing
     * key returns null.
     */
    fun getLongValue(key: String): Long? =
        sharedPreferences.getLong(key, -1).takeIf { it != -1L } ?: null

    fun setLongValue(
        key: String,
        value: Long?
    ) {
        // null is stored as -1.
        sharedPreferences.edit().putLong(key, value ?: -1).apply()
    }

    /**
     * Returns null when the key is missing.
     */
    fun getUserSettings(key: String): UserSettings? =
        sharedPreferences.getString(key, null)?.let {
            gson.fromJson(
                it,
                UserSettings::class.java
            )
        }

    fun setUserSettings(key: String, userSettings: UserSettings?) {
        sharedPreferences.edit().putString(key, gson.toJson(userSettings)).apply()
    }

    /**
     * Stored by enum name; a null type removes the key.
     */
    fun setBezTarelokDeliveryType(key: String, deliveryType: DeliveryType?) {
        sharedPreferences.edit().putString(key, deliveryType?.name).apply()
    }

    /**
     * valueOf throws for a name that matches no DeliveryType constant.
     */
    fun getBezTarelokDeliveryType(key: String): DeliveryType? =
        sharedPreferences.getString(key, null)?.let {
            DeliveryType.valueOf(
                it
            )
        }

    /**
     * Stores the filters as a JSON array of strings.
     */
    fun setBezTarelokMenuFilters(
        key: String,
        filters: List<String>
    ) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(filters))
            .apply()
    }

    /**
     * Returns an empty list when unset.
     */
    fun getBezTarelokMenuFilters(key: String): List<String> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<String>>(
                it,
                TypeToken.getParameterized(List::class.java, String::class.java).type
            )
        } ?: emptyList()
    }

    /**
     * An anonymous TypeToken subclass captures the full Map<String, Int> type, so values come back
     * as Int rather than Gson's default Double. Example: {"a":2} becomes mapOf("a" to 2); a
     * missing key gives an empty map.
     */
    fun getMap(key: String): Map<String, Int> = sharedPreferences.getString(key, null)?.let {
        gson.fromJson<Map<String, Int>>(it, object : TypeToken<Map<String, Int>>() {}.type)
    } ?: emptyMap()

    fun setMap(key: String, value: Map<String, Int>) {
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * Generic raw-string accessors; null is returned when unset, and a null write removes the key.
     */
    fun getStringValue(key: String): String? = sharedPreferences.getString(key, null)

    fun setStringValue(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * JSON object keys are always strings, so Gson writes the Int keys as text and parses them
     * back to Int using the captured Map<Int, Long> type. Example: mapOf(5 to 1000L) round-trips
     * through {"5":1000}.
     */
    fun getStoriesLastShownTime(key: String): Map<Int, Long> =
        sharedPreferences.getString(key, null)?.let {
            gson.fromJson<Map<Int, Long>>(it, object : TypeToken<Map<Int, Long>>() {}.type)
        } ?: emptyMap()

    fun setStoriesLastShownTime(key: String, value: Map<Int, Long>) {
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * Stored by enum name; valueOf throws for an unknown name.
     */
    fun getPaymentProviderType(key: String): PaymentProviderType? =
        sharedPreferences.getString(key, null)?.let {
            PaymentProviderType.valueOf(
                it
            )
        }

    fun setPaymentProviderType(key: String, paymentProviderType: PaymentProviderType?) {
        sharedPreferences.edit().putString(key, paymentProviderType?.name).apply()
    }

    /**
     * The parameterized TypeToken gives NSPKMember elements; the result is empty when unset.
     */
    fun getNSPKMembers(key: String): List<NSPKMember> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<NSPKMember>>(
                it,
                TypeToken.getParameterized(List::class.java, NSPKMember::class.java).type
            )
        } ?: emptyList()
    }

    fun setNSPKMembers(key: String, list: List<NSPKMember>) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(list))
            .apply()
    }

    /**
     * Returns null when the key is missing.
     */
    fun getSelectedNspkMember(key: String): NSPKMember? =
        sharedPreferences.getString(key, null)?.let {
            gson.fromJson(
                it,
                NSPKMember::class.java
            )
        }

    /**
     * A null member removes the key rather than storing "null".
     */
    fun setSelectedNspkMember(key: String, nspkMember: NSPKMember?) {
        sharedPreferences.edit().putString(key, nspkMember?.let { gson.toJson(it) }).apply()
    }

    /**
     * The parameterized TypeToken gives TagGroupResponse elements; the result is empty when unset.
     */
    fun getTagGroups(key: String): List<TagGroupResponse> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<TagGroupResponse>>(
                it,
                TypeToken.getParameterized(List::class.java, TagGroupResponse::class.java).type
            )
        } ?: emptyList()
    }

    fun setTagGroups(key: String, list: List<TagGroupResponse>) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(list))
            .apply()
    }

    /**
     * The parameterized TypeToken gives LoyaltyLevel elements; the result is empty when unset.
     */
    fun getLoyaltyLevels(key: String): List<LoyaltyLevel> {
        return sharedPreferences.getString(key, null)?.let {
            gson.fromJson<List<LoyaltyLevel>>(
                it,
                TypeToken.getParameterized(List::class.java, LoyaltyLevel::class.java).type
            )
        } ?: emptyList()
    }

    fun setLoyaltyLevels(key: String, list: List<LoyaltyLevel>) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(list))
            .apply()
    }

    /**
     * Gson turns the null string of a missing key into null.
     */
    fun getMockedTwoButtonsScreenType(key: String): TwoButtonsScreenType? {
        val json = sharedPreferences.getString(key, null)
        return gson.fromJson(json, TwoButtonsScreenType::class.java)
    }

    /**
     * A null type removes the key.
     */
    fun setMockedTwoButtonsScreenType(key: String, type: TwoButtonsScreenType?) {
        sharedPreferences.edit()
            .putString(key, type?.let { gson.toJson(type) })
            .apply()
    }

    /**
     * The explicit early return handles a missing key before Gson is called.
     */
    fun getProfileAvatarType(key: String): ProfileAvatarType? {
        val json = sharedPreferences.getString(key, null) ?: return null
        return gson.fromJson(json, ProfileAvatarType::class.java)
    }

    /**
     * Writes under the caller's key; null is stored as "null", which getProfileAvatarType decodes
     * to null.
     */
    fun setProfileAvatarTypeCart(key: String, type: ProfileAvatarType?) {
        sharedPreferences.edit()
            .putString(key, gson.toJson(type))
            .apply()
    }

    /**
     * Gson returns null when the key is missing.
     */
    fun getLastWidgetState(key: String): WidgetUpdateType? =
        gson.fromJson(sharedPreferences.getString(key, null), WidgetUpdateType::class.java)

    /**
     * A null state is stored as the JSON text "null", which the getter reads back as null.
     */
    fun setLastWidgetState(key: String, state: WidgetUpdateType?) {
        sharedPreferences.edit().putString(key, gson.toJson(state)).apply()
    }
}
