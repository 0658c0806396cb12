/*
 * Exposes app-wide values as properties whose getters and setters go straight to the injected
 * SharedPreferencesWrapper, so the object holds no copy and each access reads or writes the stored
 * entry.
 */
package ru.dramerex.android.core.storage.app

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class AppStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper,
) {

    var isFirstLaunch: Boolean
        get() = sharedPreferencesWrapper.getBooleanValue(IS_FIRST_LAUNCH_KEY)
        set(value) = sharedPreferencesWrapper.setBooleanValue(IS_FIRST_LAUNCH_KEY, value)

    var pushId: String?
        get() = sharedPreferencesWrapper.getStringValue(PUSH_ID_KEY)
        set(value) = sharedPreferencesWrapper.setStringValue(PUSH_ID_KEY, value)

    /**
     * Nullable like pushId, so clearing or never setting the timestamp can be written and read
     * back as null.
     */
    var lastOpenTimestampByPushId: Long?
        get() = sharedPreferencesWrapper.getLongValue(LAST_OPEN_TIMESTAMP_BY_PUSH_ID_KEY)
        set(value) = sharedPreferencesWrapper.setLongValue(LAST_OPEN_TIMESTAMP_BY_PUSH_ID_KEY, value)

}

/**
 * Keys are private to this file; renaming one points the property at a different stored entry,
 * leaving earlier values unread.
 */
private const val PUSH_ID_KEY = "PUSH_ID_KEY"
private const val LAST_OPEN_TIMESTAMP_BY_PUSH_ID_KEY = "LAST_OPEN_TIMESTAMP_BY_PUSH_ID_KEY"

private const val IS_FIRST_LAUNCH_KEY = "IS_FIRST_LAUNCH_KEY"
