/*
 * Saves and loads a single nullable UserSettings value under one fixed key, with
 * SharedPreferencesWrapper doing the actual reading and writing.
 */
package ru.dramerex.android.core.storage.settings

import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper
import ru.dramerex.android.service.dto.UserSettings

private const val USER_SETTINGS_KEY = "USER_SETTINGS_KEY"

class UserSettingsStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {
    /**
     * Keeps no copy of the value. Every read and every write goes straight to the wrapper under
     * USER_SETTINGS_KEY.
     */
    var userSettings: UserSettings?
        get() = sharedPreferencesWrapper.getUserSettings(USER_SETTINGS_KEY)
        set(userSettings) = sharedPreferencesWrapper.setUserSettings(
            USER_SETTINGS_KEY,
            userSettings
        )
}
