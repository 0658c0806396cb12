/*
 * Holds profile-related state (chat switch, test group, compliments, user, hint timestamps,
 * reporting flag) in SharedPreferencesWrapper. Each property is a thin pass-through to a typed
 * wrapper accessor under its own private key, so reads always reflect what was last written, even
 * from another instance. Nothing here caches or validates values; the shape and defaults of stored
 * data are whatever the wrapper's accessors produce.
 */
package ru.dramerex.android.core.storage.auth

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.Compliment
import ru.dramerex.android.service.dto.user.User

class ProfileStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {
    var isChatEnabled: Boolean
        get() = sharedPreferencesWrapper.getChatEnable(CHAT_ENABLED_KEY)
        set(value) = sharedPreferencesWrapper.setChatEnable(CHAT_ENABLED_KEY, value)

    var abTestType: String?
        get() = sharedPreferencesWrapper.getAbTestType(AB_TEST_TYPE_KEY)
        set(value) = sharedPreferencesWrapper.setAbTestType(AB_TEST_TYPE_KEY, value)

    /**
     * Not nullable, unlike profile, so callers always get a List back; how it is encoded is left
     * to the wrapper's getCompliments and setCompliments.
     */
    var compliments: List<Compliment>
        get() = sharedPreferencesWrapper.getCompliments(COMPLIMENT_KEY)
        set(value) = sharedPreferencesWrapper.setCompliments(COMPLIMENT_KEY, value)

    /**
     * Nullable, so assigning null is how callers store the absence of a user.
     */
    var profile: User?
        get() = sharedPreferencesWrapper.getUser(PROFILE_KEY)
        set(value) = sharedPreferencesWrapper.setUser(PROFILE_KEY, value)

    /**
     * Stored as an epoch-style Long through the generic long accessors; null means no show time
     * has been recorded.
     */
    var lastLoyaltyShowTime: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_TIME_LOYALTY_CARD_SHOW)
        set(value) = sharedPreferencesWrapper.setLongValue(LAST_TIME_LOYALTY_CARD_SHOW, value)

    /**
     * Shares the same Long? accessors as lastLoyaltyShowTime but under its own key, so the two
     * timestamps never overwrite each other.
     */
    var lastOrderDetailsHintShowTime: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_ORDER_DETAIL_HINT_SHOW_TIME_KEY)
        set(value) = sharedPreferencesWrapper.setLongValue(LAST_ORDER_DETAIL_HINT_SHOW_TIME_KEY, value)

    /**
     * Uses the generic boolean read without an extra argument.
     */
    var isSendToAppmetrica: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(IS_PROFILE_SEND_TO_APPMETRICA)
        set(value) = sharedPreferencesWrapper.setBooleanValue(IS_PROFILE_SEND_TO_APPMETRICA, value)

}

private const val COMPLIMENT_KEY = "COMPLIMENT_KEY"
private const val PROFILE_KEY = "PROFILE_KEY"
private const val AB_TEST_TYPE_KEY = "AB_TEST_TYPE_KEY"
private const val CHAT_ENABLED_KEY = "CHAT_ENABLED_KEY"

private const val LAST_TIME_LOYALTY_CARD_SHOW = "LAST_TIME_LOYALTY_CARD_SHOW"
private const val LAST_ORDER_DETAIL_HINT_SHOW_TIME_KEY = "LAST_ORDER_DETAIL_HINT_SHOW_TIME_KEY"

private const val IS_PROFILE_SEND_TO_APPMETRICA = "IS_PROFILE_SEND_TO_APPMETRICA"
