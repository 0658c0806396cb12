/*
 * Declares string keys under which individual app settings are stored and read, along with the
 * name of the preferences file that holds them. All of them are private, so only code in this same
 * file can refer to them. A stored value is found by the key's string, not by the constant's name.
 * Changing a string therefore leaves any value saved under the old string unreachable, and the
 * setting reads as if nothing had been saved. Most strings repeat their constant's name exactly.
 */
package ru.dramerex.android.core.storage.settings

private const val SETTINGS_SHOW_MC_ICON_KEY = "SETTINGS_SHOW_MC_ICON_KEY"
private const val SETTINGS_SHOW_VISA_ICON_KEY = "SETTINGS_SHOW_MC_ICON_KEY"
private const val SETTING_SPECIAL_MENU_KEY = "SETTING_SPECIAL_MENU_KEY"
private const val SETTING_SPECIAL_MENU_LABEL = "SETTING_SPECIAL_MENU_LABEL"
/**
 * Kept apart from SETTING_SPECIAL_MENU_KEY and SETTING_SPECIAL_MENU_LABEL, so the interval is
 * saved and read under its own key.
 */
private const val SETTING_SPECIAL_MENU_INTERVAL_KEY = "SETTING_SPECIAL_MENU_INTERVAL_KEY"


/**
 * Long constants wrap their string onto the next line. The key is still the single string shown.
 */
private const val SETTING_DISH_DELIVERY_INTERVAL_TRIM =
    "SETTING_DISH_DELIVERY_INTERVAL_TRIM"
/**
 * This key and SETTING_ORDER_MAX_HOURS below are separate entries, so each keeps its own stored
 * value.
 */
private const val SETTING_SPECIAL_MENU_ORDER_MAX_HOURS = "SETTING_SPECIAL_MENU_ORDER_MAX_HOURS"
/**
 * Here the stored string starts with SETTINGS_ while the constant starts with SETTING_. Searching
 * storage for the constant's own text will not find this entry.
 */
private const val SETTING_ORDER_MAX_HOURS = "SETTINGS_ORDER_MAX_HOURS"
private const val SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY =
    "SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY"
private const val SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER =
    "SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER"
private const val SETTING_DELIVERY_TIME_INTERVAL =
    "SETTING_DELIVERY_TIME_INTERVAL"
private const val SETTING_ENABLE_COMPLIMENTS =
    "SETTING_ENABLE_COMPLIMENTS"
private const val SETTING_SHOW_RESTAURANT_CALL_BUTTON =
    "SETTING_SHOW_RESTAURANT_CALL_BUTTON"
private const val SETTING_RESTAURANT_CALL_COUNTDOWN =
    "SETTING_RESTAURANT_CALL_COUNTDOWN"
private const val SETTING_TABLE_MENU_KEY = "SETTING_TABLE_MENU_KEY"
private const val SETTING_SHOULD_ASK_FOR_APP_REVIEW =
    "SETTING_SHOULD_ASK_FOR_APP_REVIEW"
private const val SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD =
    "SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD"
private const val SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT =
    "SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT"
/**
 * The V1 suffix is part of the key itself. A different suffix would be a new key with no value
 * saved under it yet.
 */
private const val SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1 =
    "SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1"
private const val SETTINGS_ENABLE_REFERRAL_PROGRAM =
    "SETTINGS_ENABLE_REFERRAL_PROGRAM"
private const val SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE =
    "SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE"
private const val SETTINGS_SHOW_COVID_QR =
    "SETTINGS_SHOW_COVID_QR"
/**
 * Only the key is defined here. Which URL gets stored under it is decided by whatever writes this
 * setting.
 */
private const val SETTING_LOYALTY_CLUB_URL = "SETTING_LOYALTY_CLUB_URL"
private const val SETTING_SHOW_TIPS_BUTTON = "SETTING_SHOW_TIPS_BUTTON"
private const val SETTINGS_IS_BEZ_TARELOK_AVAILABLE = "SETTINGS_IS_BEZ_TARELOK_AVAILABLE"
/**
 * The warning and close intervals come in pairs, one pair for regular and one for BEZ_TARELOK.
 * Each of the four has its own key, so one can be changed without touching the others.
 */
private const val SETTINGS_REGULAR_WARNING_INTERVAL = "SETTINGS_REGULAR_WARNING_INTERVAL"
private const val SETTINGS_REGULAR_CLOSE_INTERVAL = "SETTINGS_REGULAR_CLOSE_INTERVAL"
private const val SETTINGS_BEZ_TARELOK_WARNING_INTERVAL = "SETTINGS_BEZ_TARELOK_WARNING_INTERVAL"
private const val SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL = "SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL"
private const val SETTINGS_IS_GAME_ENABLED = "SETTINGS_IS_GAME_ENABLED"
private const val SETTINGS_ENABLE_CARD_BINDING_FOR_CONNPAY =
    "SETTINGS_ENABLE_CARD_BINDING_FOR_CONNPAY"
private const val SETTINGS_APP_UPDATE_REQUIREMENT = "SETTINGS_APP_UPDATE_REQUIREMENT"
private const val SETTINGS_DISH_COUNT_DATA = "SETTINGS_DISH_COUNT_DATA"
private const val SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN =
    "SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN"
private const val SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN =
    "SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN"

private const val SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN =
    "SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN"

private const val SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER =
    "SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER"

private const val SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY =
    "SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY"
private const val SETTINGS_IS_SHOW_CAPTION_FOR_BREAD =
    "SETTINGS_IS_SHOW_CAPTION_FOR_BREAD"
private const val SETTINGS_ENABLE_PROFILE_AVATAR_FOR =
    "SETTINGS_ENABLE_PROFILE_AVATAR_FOR"

private const val SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART =
    "SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART"
private const val SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE =
    "SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE"
private const val SETTINGS_IMG_URL_FOR_GATE_REMINDER =
    "SETTINGS_IMG_URL_FOR_GATE_REMINDER"

/**
 * The -v1 suffix is part of the file name. A different name would open a separate, empty file
 * rather than the existing stored settings.
 */
private const val sharedPreferencesFile = "sharedPreferencesSettings-v1"
