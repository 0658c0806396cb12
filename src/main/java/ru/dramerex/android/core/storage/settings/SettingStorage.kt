/*
 * Caches server-supplied app settings on the device so other code can read them synchronously as
 * plain Kotlin properties. saveSettings takes one SettingsResponse, replaces most nullable fields
 * with a fallback and assigns each one to its matching property. Every property setter writes its
 * key straight through to preferences, and every getter reads it back with its own default. Most
 * values live in a private preferences file opened once at construction, while the dish-count map
 * and the profile avatar type go through SharedPreferencesWrapper instead. Until saveSettings has
 * run, callers see only the getter defaults, and in a few places these differ from the fallbacks
 * saveSettings uses.
 */
package ru.dramerex.android.core.storage.settings

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.ProfileAvatarType
import ru.dramerex.android.service.dto.SettingsResponse

/**
 * Built by dependency injection; in this class the Context is used only to open the preferences
 * file in the field below.
 */
class SettingStorage @Inject constructor(
    private val context: Context,
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Opened with MODE_PRIVATE, so only this app can read the file. Android hands out one shared
     * instance per file name within a process, so every SettingStorage sees the same values.
     */
    private val sharedPreferences =
        context.getSharedPreferences(SETTINGS_SHARED_PREF_FILENAME, Context.MODE_PRIVATE)

    /**
     * The key strings are what is actually stored on disk. Renaming a constant is harmless, but
     * editing its string value orphans the old entry, and the getter then falls back to its
     * default.
     */
    companion object {
        // Changing this file name starts from an empty file, so every getter returns its default
        // until the next saveSettings call.
        private const val SETTINGS_SHARED_PREF_FILENAME = "sharedPreferencesSettings-v1"

        private const val SETTING_TABLE_MENU_KEY = "SETTING_TABLE_MENU_KEY"
        private const val SETTING_SPECIAL_MENU_KEY = "SETTING_SPECIAL_MENU_KEY"
        private const val SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL =
            "SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL"
        private const val SETTINGS_BEZ_TARELOK_WARNING_INTERVAL =
            "SETTINGS_BEZ_TARELOK_WARNING_INTERVAL"
        private const val SETTINGS_IS_BEZ_TARELOK_AVAILABLE = "SETTINGS_IS_BEZ_TARELOK_AVAILABLE"
        private const val SETTINGS_REGULAR_CLOSE_INTERVAL = "SETTINGS_REGULAR_CLOSE_INTERVAL"
        private const val SETTINGS_REGULAR_WARNING_INTERVAL = "SETTINGS_REGULAR_WARNING_INTERVAL"
        private const val SETTING_LOYALTY_CLUB_URL = "SETTING_LOYALTY_CLUB_URL"
        private const val SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD =
            "SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD"
        private const val SETTING_SHOW_TIPS_BUTTON = "SETTING_SHOW_TIPS_BUTTON"
        private const val SETTING_ENABLE_COMPLIMENTS = "SETTING_ENABLE_COMPLIMENTS"
        private const val SETTING_SHOULD_ASK_FOR_APP_REVIEW_KEY =
            "SETTING_SHOULD_ASK_FOR_APP_REVIEW"
        private const val SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER_KEY =
            "SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER"
        private const val SETTING_SPECIAL_MENU_INTERVAL_KEY = "SETTING_SPECIAL_MENU_INTERVAL_KEY"
        private const val SETTING_SPECIAL_MENU_ORDER_MAX_HOURS_KEY =
            "SETTING_SPECIAL_MENU_ORDER_MAX_HOURS"
        private const val SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY =
            "SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY"
        private const val SETTING_SPECIAL_MENU_LABEL_KEY = "SETTING_SPECIAL_MENU_LABEL"
        // The stored key text differs from the constant name here and in several places below;
        // this one is saved as SETTING_SHOW_RESTAURANT_CALL_BUTTON. Match stored data by the
        // string, not by the constant name.
        private const val SETTING_SHOW_RESTAURANT_CALL_WAITRESS_BUTTON_KEY =
            "SETTING_SHOW_RESTAURANT_CALL_BUTTON"
        private const val SETTING_RESTAURANT_CALL_WAITRESS_COUNTDOWN_KEY =
            "SETTING_RESTAURANT_CALL_COUNTDOWN"
        private const val SETTING_DISH_DELIVERY_INTERVAL_TRIM_KEY =
            "SETTING_DISH_DELIVERY_INTERVAL_TRIM"
        private const val SETTING_DELIVERY_TIME_INTERVAL_KEY = "SETTING_DELIVERY_TIME_INTERVAL"

        private const val SETTING_ENABLE_CARD_BINDING_FOR_CONNPAY_KEY =
            "SETTINGS_ENABLE_CARD_BINDING_FOR_CONNPAY"

        // The stored strings start with SETTINGS_ even though the constant names start with
        // SETTING_.
        private const val SETTING_SHOW_MC_ICON_KEY = "SETTINGS_SHOW_MC_ICON_KEY"
        private const val SETTING_SHOW_VISA_ICON_KEY = "SETTINGS_SHOW_VISA_ICON_KEY"

        private const val SETTINGS_ORDER_MAX_HOURS_KEY = "SETTINGS_ORDER_MAX_HOURS"
        private const val SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT = "SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT"
        // Used only by the map property, which stores through SharedPreferencesWrapper rather than
        // the file opened above.
        private const val SETTINGS_DISH_COUNT_DATA = "SETTINGS_DISH_COUNT_DATA"

        private const val SETTINGS_SHOW_COVID_QR = "SETTINGS_SHOW_COVID_QR"

        private const val SETTINGS_APP_UPDATE_REQUIREMENT = "SETTINGS_APP_UPDATE_REQUIREMENT"

        // The V1 suffix is part of the stored key, so a different suffix would be a separate entry
        // starting at its false default.
        private const val SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1 =
            "SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1"
        private const val SETTINGS_ENABLE_REFERRAL_PROGRAM = "SETTINGS_ENABLE_REFERRAL_PROGRAM"
        private const val SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE =
            "SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE"

        private const val SETTINGS_IS_SHOW_CAPTION_FOR_BREAD = "SETTINGS_IS_SHOW_CAPTION_FOR_BREAD"
        private const val SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY =
            "SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY"
        private const val SETTINGS_IS_GAME_ENABLED = "SETTINGS_IS_GAME_ENABLED"
        private const val SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN =
            "SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN"
        private const val SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN =
            "SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN"
        private const val SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN =
            "SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN"
        private const val SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART =
            "SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART"
        private const val SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER =
            "SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER"

        private const val SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE =
            "SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE"

        private const val SETTINGS_IMG_URL_FOR_GATE_REMINDER = "SETTINGS_IMG_URL_FOR_GATE_REMINDER"
        // Used only by the avatar property, which stores through SharedPreferencesWrapper rather
        // than the file opened above.
        private const val SETTINGS_ENABLE_PROFILE_AVATAR_FOR = "SETTINGS_ENABLE_PROFILE_AVATAR_FOR"

    }

    /**
     * Each assignment goes through a property setter that opens and applies its own edit. The
     * values are therefore written one by one rather than as one transaction, and a reader on
     * another thread can see a mix of old and new values while this runs. apply() updates the
     * in-memory values at once and writes to disk in the background.
     */
    fun saveSettings(response: SettingsResponse) {
        // These two flags are assigned without a fallback, so the response fields must be non-null
        // for these Boolean assignments to compile.
        showTableOrderButton = response.showOrderOnTableButton
        showSpecialMenu = response.showSpecialMenu
        // Also assigned without a fallback. The getter default of 60 for this property and the
        // next one is seen only before the first save.
        specialMenuInterval = response.specialMenuInterval
        specialMenuMaxDaysForPreOrder = response.specialMenuMaxDays
        // A null label goes to putString, which removes the key, so the getter returns its null
        // default again.
        specialMenuLabel = response.specialMenuLabel
        // Null fields become these fallbacks, so after a save a missing value reads the same as an
        // explicit zero or false from the server.
        specialMenuMinCartPriceForOrder = response.specialMenuMinCartPriceForOrder ?: 0
        shouldAskForAppReview = response.shouldAskForAppReview ?: false
        showOrderLoyaltyPhysicalCard = response.showOrderLoyaltyPhysicalCard ?: false
        // A null URL removes the key, and the getter then returns an empty string rather than
        // null.
        loyaltyClubUrl = response.loyaltyShopUrl
        showRestaurantCallButton =
            response.showButtonForCallToWaitress ?: false
        // The fallback 3 differs from the getter default 0. Before any save the countdown reads 0;
        // after a save whose field is null it reads 3.
        restaurantCallCountdown =
            response.countdownForCallToWaitress ?: 3
        dishDeliveryIntervalTrim =
            response.dishDeliveryIntervalTrim ?: false
        deliveryTimeInterval = response.deliveryTimeInterval ?: 0

        showTipsButton = response.showTipsButton ?: false

        enableCompliments = response.enableCompliments ?: false
        // The response field with Banner in its name feeds specialMenuOrderMaxHours, whose stored
        // key leaves out that word.
        specialMenuOrderMaxHours =
            response.specialMenuOrderBannerMaxHours ?: 0

        orderBannerMaxHours = response.orderBannerMaxHours ?: 0

        loyaltyCodeShowTimeout = response.loyaltyCodeShowTimeout ?: 0

        // An absent map is stored as empty, so the wrapper is always handed a non-null map; entries
        // with a null count are left out.
        dishCountData = response.dishCountData?.mapNotNull { (key, count) -> count?.let { key to it } }?.toMap() ?: mapOf()

        bezTarelokCloseInterval = response.bezTarelokCloseInterval ?: 0
        bezTarelokWarningInterval = response.bezTarelokWarningInterval ?: 0
        isBezTarelokAvailable = response.isBezTarelokAvailable ?: false

        regularCloseInterval = response.regularCloseInterval ?: 0
        regularWarningInterval = response.regularWarningInterval ?: 0

        // This is the only Boolean whose fallback is true. The getter default is false, so a
        // missing field turns card binding on only after saveSettings has run.
        enableCardBindingForConnpay = response.enableCardBindingForConnpay ?: true

        showMCIcon = response.showMasterCardIcon ?: false
        showVisaIcon = response.showVisaIcon ?: false

        showCovidQr = response.showCovidQr ?: false

        // Stored without a fallback. A null requirement removes the key, and later reads return an
        // empty string.
        appUpdateRequirement = response.appUpdateRequirement
        showExplainForReferralV1 = response.showExplainForReferralV1 ?: false
        enableReferralProgram = response.enableReferralProgram ?: false
        referralProgramDisableMessage = response.referralProgramDisableMessage

        isShowCaptionForBread = response.isShowCaptionForBread ?: false
        isShowCaptionForCutlery = response.isShowCaptionForCutlery ?: false
        isGameEnabled = response.isGameEnable ?: false

        // The recommendation-screen settings are a flag, a chance and a cooldown, and each falls
        // back to off or zero when the response omits it.
        isShowSeparateRecommendationScreen = response.isShowSeparateRecommendationScreen
            ?: false
        // No range check is done here, so the chance is kept exactly as the server sends it.
        chanceToShowSeparateRecommendationScreen =
            response.chanceToShowSeparateRecommendationScreen
                ?: 0f
        cooldownPeriodForSeparateRecommendationScreen =
            response.cooldownPeriodForSeparateRecommendationScreen
                ?: 0

        isShowRecommendationInCart = response.isShowRecommendationInCart ?: false
        isShowRestaurantNameOnDeliveryPicker =
            response.isShowRestaurantNameOnDeliveryPicker ?: false
        virtualDishNotificationAggressive =
            response.virtualDishNotificationAggressive ?: false

        // A null URL removes the key, leaving later reads at the empty-string default.
        imageUrlForGateReminder = response.imageUrlForGateReminder

        // Passed through unchanged, including null; how a null is stored is up to the wrapper.
        profileAvatarType = response.enableProfileAvatarFor
    }

    /**
     * Each property below reads and writes one key. Getters read the in-memory copy that
     * preferences keeps, so repeated reads are cheap and see a setter's value immediately. A value
     * assigned directly from elsewhere stays only until the next saveSettings overwrites it.
     */
    var showTableOrderButton: Boolean
        get() = sharedPreferences.getBoolean(SETTING_TABLE_MENU_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_TABLE_MENU_KEY, value).apply()
        }

    /**
     * Defaults to true, unlike the other flags, so the special menu counts as shown before any
     * settings arrive.
     */
    var showSpecialMenu: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SPECIAL_MENU_KEY, true)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SPECIAL_MENU_KEY, value).apply()
        }

    /**
     * The default of 60 is returned only when the key has never been written.
     */
    var specialMenuInterval: Int
        get() = sharedPreferences.getInt(SETTING_SPECIAL_MENU_INTERVAL_KEY, 60)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_SPECIAL_MENU_INTERVAL_KEY, value).apply()
        }

    var specialMenuMaxDaysForPreOrder: Int
        get() = sharedPreferences.getInt(SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY, 60)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_SPECIAL_MENU_MAX_DAY_FOR_PREORDER_KEY, value).apply()
        }

    /**
     * The null default means an unset label reads as null rather than empty.
     */
    var specialMenuLabel: String?
        get() = sharedPreferences.getString(SETTING_SPECIAL_MENU_LABEL_KEY, null)
        set(value) {
            sharedPreferences.edit()
                .putString(SETTING_SPECIAL_MENU_LABEL_KEY, value).apply()
        }

    var specialMenuMinCartPriceForOrder: Int
        get() = sharedPreferences.getInt(SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER_KEY, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_SPECIAL_MENU_MIN_CART_PRICE_FOR_ORDER_KEY, value).apply()
        }

    var shouldAskForAppReview: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOULD_ASK_FOR_APP_REVIEW_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOULD_ASK_FOR_APP_REVIEW_KEY, value).apply()
        }

    var showOrderLoyaltyPhysicalCard: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOW_ORDER_LOYALTY_PHYSICAL_CARD, value).apply()
        }

    /**
     * Typed nullable but defaults to an empty string, so callers get an empty string when nothing
     * is stored. A stored null cannot exist, because putString with null deletes the key.
     */
    var loyaltyClubUrl: String?
        get() = sharedPreferences.getString(SETTING_LOYALTY_CLUB_URL, "")
        set(value) {
            sharedPreferences.edit()
                .putString(SETTING_LOYALTY_CLUB_URL, value).apply()
        }

    var showRestaurantCallButton: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOW_RESTAURANT_CALL_WAITRESS_BUTTON_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOW_RESTAURANT_CALL_WAITRESS_BUTTON_KEY, value).apply()
        }

    /**
     * The default 0 applies only before the first save. After that, 0 appears only if the server
     * sends it, because saveSettings substitutes 3 for null.
     */
    var restaurantCallCountdown: Int
        get() = sharedPreferences.getInt(SETTING_RESTAURANT_CALL_WAITRESS_COUNTDOWN_KEY, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_RESTAURANT_CALL_WAITRESS_COUNTDOWN_KEY, value).apply()
        }

    var dishDeliveryIntervalTrim: Boolean
        get() = sharedPreferences.getBoolean(SETTING_DISH_DELIVERY_INTERVAL_TRIM_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_DISH_DELIVERY_INTERVAL_TRIM_KEY, value).apply()
        }

    /**
     * Like most Ints here, this defaults to 0 both in the getter and in saveSettings, so zero
     * means either never sent or sent as zero.
     */
    var deliveryTimeInterval: Int
        get() = sharedPreferences.getInt(SETTING_DELIVERY_TIME_INTERVAL_KEY, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_DELIVERY_TIME_INTERVAL_KEY, value).apply()
        }

    var showTipsButton: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOW_TIPS_BUTTON, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOW_TIPS_BUTTON, value).apply()
        }

    var enableCompliments: Boolean
        get() = sharedPreferences.getBoolean(SETTING_ENABLE_COMPLIMENTS, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_ENABLE_COMPLIMENTS, value).apply()
        }

    /**
     * Filled from specialMenuOrderBannerMaxHours and kept apart from orderBannerMaxHours, which
     * uses its own key.
     */
    var specialMenuOrderMaxHours: Int
        get() = sharedPreferences.getInt(SETTING_SPECIAL_MENU_ORDER_MAX_HOURS_KEY, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTING_SPECIAL_MENU_ORDER_MAX_HOURS_KEY, value)
                .apply()
        }

    var orderBannerMaxHours: Int
        get() = sharedPreferences.getInt(SETTINGS_ORDER_MAX_HOURS_KEY, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_ORDER_MAX_HOURS_KEY, value).apply()
        }

    var loyaltyCodeShowTimeout: Int
        get() = sharedPreferences.getInt(SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_LOYALTY_CODE_SHOW_TIMEOUT, value).apply()
        }

    /**
     * Unlike most properties, this one goes through SharedPreferencesWrapper, so where and how the
     * map is kept is decided by that class, not by the file opened above.
     */
    var dishCountData: Map<String, Int>
        get() = sharedPreferencesWrapper.getMap(SETTINGS_DISH_COUNT_DATA)
        set(value) {
            sharedPreferencesWrapper.setMap(SETTINGS_DISH_COUNT_DATA, value)
        }

    /**
     * The BEZ_TARELOK close and warning intervals and their availability flag use the same 0 and
     * false defaults as the regular intervals.
     */
    var bezTarelokCloseInterval: Int
        get() = sharedPreferences.getInt(SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_BEZ_TARELOK_CLOSE_INTERVAL, value).apply()
        }

    var bezTarelokWarningInterval: Int
        get() = sharedPreferences.getInt(SETTINGS_BEZ_TARELOK_WARNING_INTERVAL, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_BEZ_TARELOK_WARNING_INTERVAL, value).apply()
        }

    var isBezTarelokAvailable: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_BEZ_TARELOK_AVAILABLE, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_BEZ_TARELOK_AVAILABLE, value).apply()
        }

    var regularCloseInterval: Int
        get() = sharedPreferences.getInt(SETTINGS_REGULAR_CLOSE_INTERVAL, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_REGULAR_CLOSE_INTERVAL, value).apply()
        }

    var regularWarningInterval: Int
        get() = sharedPreferences.getInt(SETTINGS_REGULAR_WARNING_INTERVAL, 0)
        set(value) {
            sharedPreferences.edit()
                .putInt(SETTINGS_REGULAR_WARNING_INTERVAL, value).apply()
        }

    /**
     * The getter default is false, but saveSettings falls back to true. A fresh install reads
     * false, and after a save whose field is null it reads true.
     */
    var enableCardBindingForConnpay: Boolean
        get() = sharedPreferences.getBoolean(SETTING_ENABLE_CARD_BINDING_FOR_CONNPAY_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_ENABLE_CARD_BINDING_FOR_CONNPAY_KEY, value).apply()
        }

    var showMCIcon: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOW_MC_ICON_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOW_MC_ICON_KEY, value).apply()
        }

    var showVisaIcon: Boolean
        get() = sharedPreferences.getBoolean(SETTING_SHOW_VISA_ICON_KEY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTING_SHOW_VISA_ICON_KEY, value).apply()
        }

    var showCovidQr: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_SHOW_COVID_QR, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_SHOW_COVID_QR, value).apply()
        }

    /**
     * Nullable type with an empty-string default. Callers should treat empty and missing alike,
     * since saving null removes the key.
     */
    var appUpdateRequirement: String?
        get() = sharedPreferences.getString(SETTINGS_APP_UPDATE_REQUIREMENT, "")
        set(value) {
            sharedPreferences.edit()
                .putString(SETTINGS_APP_UPDATE_REQUIREMENT, value).apply()
        }

    var showExplainForReferralV1: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_SHOW_EXPLAIN_FOR_REFERRAL_V1, value).apply()
        }

    var enableReferralProgram: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_ENABLE_REFERRAL_PROGRAM, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_ENABLE_REFERRAL_PROGRAM, value).apply()
        }

    /**
     * Same shape as the other string settings: a missing or null message reads back as an empty
     * string.
     */
    var referralProgramDisableMessage: String?
        get() = sharedPreferences.getString(SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE, "")
        set(value) {
            sharedPreferences.edit()
                .putString(SETTINGS_REFERRAL_PROGRAM_DISABLE_MESSAGE, value).apply()
        }

    var isShowCaptionForBread: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_SHOW_CAPTION_FOR_BREAD, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_SHOW_CAPTION_FOR_BREAD, value).apply()
        }

    var isShowCaptionForCutlery: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_SHOW_CAPTION_FOR_CUTLERY, value).apply()
        }

    var isGameEnabled: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_GAME_ENABLED, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_GAME_ENABLED, value).apply()
        }

    var isShowSeparateRecommendationScreen: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_SHOW_SEPARATE_RECOMMENDATION_SCREEN, value).apply()
        }

    /**
     * Read and written only with the float accessors. If this key ever held another type, getFloat
     * would throw ClassCastException.
     */
    var chanceToShowSeparateRecommendationScreen: Float
        get() = sharedPreferences.getFloat(
            SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN,
            0f
        )
        set(value) {
            sharedPreferences.edit()
                .putFloat(
                    SETTINGS_CHANCE_TO_SHOW_SEPARATE_RECOMMENDATION_SCREEN,
                    value
                ).apply()
        }

    /**
     * An Int like the other intervals; this class does not fix its unit.
     */
    var cooldownPeriodForSeparateRecommendationScreen: Int
        get() = sharedPreferences.getInt(
            SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN,
            0
        )
        set(value) {
            sharedPreferences.edit()
                .putInt(
                    SETTINGS_COOLDOWN_PERIOD_FOR_SEPARATE_RECOMMENDATION_SCREEN,
                    value
                ).apply()
        }

    var isShowRecommendationInCart: Boolean
        get() = sharedPreferences.getBoolean(SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_SHOW_RECOMMENDATION_IN_CART, value).apply()
        }

    /**
     * The stored key says SHOWN while the property says Show; only the key string matters for what
     * is saved.
     */
    var isShowRestaurantNameOnDeliveryPicker: Boolean
        get() =
            sharedPreferences.getBoolean(SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_IS_SHOWN_RESTAURANT_NAME_ON_DELIVERY_PICKER, value).apply()
        }

    var virtualDishNotificationAggressive: Boolean
        get() =
            sharedPreferences.getBoolean(SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE, false)
        set(value) {
            sharedPreferences.edit()
                .putBoolean(SETTINGS_VIRTUAL_DISH_NOTIFICATION_AGGRESSIVE, value).apply()
        }

    /**
     * Nullable with an empty-string default, so a missing image URL reads as empty.
     */
    var imageUrlForGateReminder: String?
        get() = sharedPreferences.getString(SETTINGS_IMG_URL_FOR_GATE_REMINDER, "")
        set(value) {
            // run calls putString and apply on one editor, which is the same write the other
            // setters make through chained calls.
            sharedPreferences.edit().run {
                putString(SETTINGS_IMG_URL_FOR_GATE_REMINDER, value)
                apply()
            }
        }

    /**
     * Read and written through SharedPreferencesWrapper with this class's key, so the wrapper
     * defines the storage format. The nullable type means callers must handle a missing avatar
     * type.
     */
    var profileAvatarType: ProfileAvatarType?
        get() = sharedPreferencesWrapper.getProfileAvatarType(SETTINGS_ENABLE_PROFILE_AVATAR_FOR)
        set(value) {
            sharedPreferencesWrapper.setProfileAvatarTypeCart(
                SETTINGS_ENABLE_PROFILE_AVATAR_FOR,
                value
            )
        }
}
