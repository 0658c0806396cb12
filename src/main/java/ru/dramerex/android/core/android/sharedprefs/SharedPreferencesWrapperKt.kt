/*
 * Declares the string keys for stored entries, one constant per entry, all private to this file.
 * None of these strings repeats a key that CreateOrderStorage passes to the wrapper.
 */
package ru.dramerex.android.core.android.sharedprefs

/**
 * Each string is the stored entry's identifier. Changing a string orphans values already saved
 * under the old one. Two constants with equal strings would read and overwrite the same entry.
 */
private const val PREVIOUS_DELIVERY_TYPE_KEY = "PREVIOUS_DELIVERY_TYPE_KEY"

private const val RESTAURANTS_LIST_KEY = "RESTAURANTS_LIST_KEY"

private const val CATEGORY_LIST_KEY = "CATEGORY_LIST_KEY"

private const val FILTERS_LIST_KEY = "FILTERS_LIST_KEY"

/**
 * The stored string carries a SAVED_ prefix that the constant name lacks, so look up saved data by
 * the string, not by the constant name.
 */
private const val ADDRESS_LIST_KEY = "SAVED_ADDRESS_LIST_KEY"

private const val PASSCODE_KEY = "PASSCODE_KEY"

private const val PICKED_ADDRESS_KEY = "PICKED_ADDRESS_KEY"

/**
 * This key and PREFERRED_RESTAURANT_ID are different strings, so they name two separate entries.
 */
private const val PREFERRED_RESTAURANT_KEY = "PREFERRED_RESTAURANT_KEY"

private const val PREFERRED_DELIVERY_RESTAURANT_KEY = "PREFERRED_DELIVERY_RESTAURANT_KEY"

private const val SPECIAL_MENU_PREFERRED_RESTAURANT_KEY = "SPECIAL_MENU_PREFERRED_RESTAURANT_KEY"

private const val SPECIAL_MENU_PICKED_ADDRESS_KEY = "SPECIAL_MENU_PICKED_ADDRESS_KEY"

private const val PROMO_CODE_KEY = "PROMO_CODE_KEY"

/**
 * Several keys, such as this one, TABLE_NUMBER and DEEPLINK_SELECTED_RESTAURANT, have no _KEY
 * suffix. Their stored strings are exactly the constant names.
 */
private const val DELIVERY_TYPE = "DELIVERY_TYPE"

private const val ORDER_NEED_BREAD_KEY = "ORDER_NEED_BREAD_KEY"

private const val NEED_CUTLERY_KEY = "NEED_CUTLERY_KEY"

private const val CREATE_ORDER_COMMENT_KEY = "CREATE_ORDER_COMMENT_KEY"

private const val IS_PREORDER_KEY = "IS_PREORDER_KEY"

private const val ORDER_DELIVERY_TIME_EXACT_TIME_KEY = "ORDER_DELIVERY_TIME_EXACT_TIME_KEY"

private const val ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY = "ORDER_DELIVERY_TIME_CLOSEST_TIME_KEY"

private const val SPECIAL_CART_EVENT_KEY = "SPECIAL_CART_EVENT_KEY"

private const val SPECIAL_MENU_DELIVERY_TYPE_KEY = "SPECIAL_MENU_DELIVERY_TYPE_KEY"

private const val SPECIAL_MENU_ADDRESS_RESTAURANT_KEY = "SPECIAL_MENU_ADDRESS_RESTAURANT_KEY"

private const val SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY = "SPECIAL_MENU_PREFERRED_RESTAURANT_ID_KEY"

private const val MOCKED_LOYALTY_KEY = "MOCKED_LOYALTY_KEY"

private const val MOCKED_LOYALTY_STATE_KEY = "MOCKED_LOYALTY_STATE_KEY"

private const val AIRPORT_RESTAURANT_KEY = "AIRPORT_RESTAURANT_KEY"

private const val DELIVERY_RESTAURANT_KEY = "DELIVERY_RESTAURANT_KEY"

private const val IS_ALTERNATIVE_RESTAURANT_KEY = "IS_ALTERNATIVE_RESTAURANT_KEY"

private const val ON_TABLE_RESTAURANT_KEY = "ON_TABLE_RESTAURANT_KEY"

private const val TABLE_NUMBER = "TABLE_NUMBER"

private const val SETTING_SPECIAL_MENU_KEY = "SETTING_SPECIAL_MENU_KEY"

private const val SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY = "SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY"

private const val SETTING_SPECIAL_MENU_LABEL = "SETTING_SPECIAL_MENU_LABEL"

private const val SETTING_SPECIAL_MENU_INTERVAL_KEY = "SETTING_SPECIAL_MENU_INTERVAL_KEY"

private const val SETTING_TABLE_MENU_KEY = "SETTING_TABLE_MENU_KEY"

private const val DEEPLINK_SELECTED_RESTAURANT = "DEEPLINK_SELECTED_RESTAURANT"

private const val SPECIAL_MENU_EVENTS_LIST = "SPECIAL_MENU_EVENTS_LIST"

private const val SPECIAL_MENU_EVENT_MODELS_LIST = "SPECIAL_MENU_EVENT_MODELS_LIST"

private const val PREFERRED_DISHES_KEY = "PREFERRED_DISHES_KEY"

private const val DID_ASK_DELIVERY_TYPE_KEY = "DID_ASK_DELIVERY_TYPE_KEY"

private const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY"

/**
 * This is a separate entry from PREFERRED_RESTAURANT_KEY even though the names are similar.
 */
private const val PREFERRED_RESTAURANT_ID = "PREFERRED_RESTAURANT_ID"
