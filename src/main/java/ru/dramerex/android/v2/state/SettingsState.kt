/*
 * Holds settings loading state as an immutable value, so every update is made by copying; server
 * settings and user settings each have their own loaded flag.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.service.dto.SettingsResponse
import ru.dramerex.android.service.dto.UserSettings

/**
 * Defaults mean nothing is loaded yet: all flags are false, the data and error are null, and the
 * category list is empty.
 */
data class SettingsState(
    val isAllSettingsLoaded: Boolean = false,
    val throwable: Throwable? = null,

    val settings: SettingsResponse? = null,
    val isSettingsLoaded: Boolean = false,

    val userSettings: UserSettings? = null,
    val isUserSettingsLoaded: Boolean = false,

    val categoriesForWelcomeBackScreen: List<CategoryForScreen> = emptyList()
)
