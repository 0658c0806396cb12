/*
 * Loads app-wide settings and per-user settings in parallel and keeps them in a SettingsState
 * cubit, where isAllSettingsLoaded turns true only once both parts are marked loaded. On staging builds,
 * stored test values can force order presets or a welcome-back screen type. Once user settings
 * arrive, a separate background coroutine fetches menu categories for whichever two-buttons screen
 * applies. Failures are kept in throwable until resetThrowable or resetState clears it.
 */
package ru.dramerex.android.v2.state

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.staging.StagingTestStorage
import ru.dramerex.android.service.dto.TwoButtonsScreenType
import ru.dramerex.android.service.dto.UserSettings
import ru.dramerex.android.v2.core.state.Cubit
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.SettingsService

class SettingsInteractor @Inject constructor(
    private val settingsService: SettingsService,
    private val settingStorage: SettingStorage,
    private val stagingTestStorage: StagingTestStorage,
    private val buildWrapper: BuildWrapper,
    private val dishService: DishService
) : Cubit<SettingsState>(SettingsState(), true) {

    /**
     * A failed settings request never sets isSettingsLoaded, so isAllSettingsLoaded stays false until a later
     * update succeeds.
     */
    override fun computed(state: SettingsState): SettingsState =
        state.copy(
            isAllSettingsLoaded = state.isSettingsLoaded && state.isUserSettingsLoaded
        )

    fun updateAllSettings() {
        cubitScope.launch { updateAllSettingsSuspendable() }
    }

    suspend fun updateAllSettingsSuspendable() {
        // coroutineScope makes the caller wait for both requests, and each runCatching absorbs its
        // own error, so one failing request does not cancel the other.
        coroutineScope {
            listOf(
                async { updateSettings() },
                async { updateUserSettings() }
            ).awaitAll()
        }
    }

    private suspend fun updateSettings() {
        kotlin.runCatching {
            settingsService.getSettings()
        }.onSuccess {
            update { oldState ->
                oldState.copy(
                    settings = if (buildWrapper.isStagingBuild && stagingTestStorage.mockShowOrderPresets) {
                        it.copy(isUserTemplateEnabled = true)
                    } else {
                        it
                    },
                    isSettingsLoaded = true
                )
            }
            settingStorage.saveSettings(it)
        }.onFailure { throwable ->
            update { it.copy(throwable = throwable) }
        }
    }

    private suspend fun updateUserSettings() {
        kotlin.runCatching {
            settingsService.getUserSettings()
        }.onSuccess { userSettings ->
            val map = if (buildWrapper.isStagingBuild) {
                val mockWelcomeBackScreenType = stagingTestStorage.mockWelcomeBackScreenType
                // A stored mock type forces the screen on with that type, so a stored
                // MenuCategoriesModal leads to the modal categories being fetched.
                if (mockWelcomeBackScreenType != null) {
                    userSettings.copy(
                        isShowTwoButtonsScreen = true,
                        twoButtonsScreenAbType = stagingTestStorage.mockWelcomeBackScreenType
                    )
                } else {
                    userSettings
                }
            } else {
                userSettings
            }
            update {
                it.copy(
                    userSettings = map,
                    isUserSettingsLoaded = true
                )
            }
            // Categories load in their own coroutine after the state already holds the user
            // settings, so updateAllSettingsSuspendable can return before they arrive.
            updateCategoriesForWelcomeBackScreen(map)
        }.onFailure {
            // A 4xx response counts as loaded with no user settings and records no throwable. Any
            // other failure records the throwable and leaves isUserSettingsLoaded as it was, so
            // isAllSettingsLoaded stays false.
            if (it is HttpException && it.code() in 400..499) {
                update { it.copy(userSettings = null, isUserSettingsLoaded = true) }
            } else {
                update { oldState ->
                    oldState.copy(
                        throwable = it,
                        userSettings = null // if have errors is necessary clear user settings
                    )
                }
            }
        }
    }

    fun resetThrowable() {
        update { it.copy(throwable = null) }
    }

    private fun updateCategoriesForWelcomeBackScreen(userSettings: UserSettings) {
        cubitScope.launch(Dispatchers.IO) {
            // The explicit comparisons with false mean a null flag does not return early; the type
            // then resolves to null, and the else branch below yields an empty list.
            if (userSettings.isShowTwoButtonsScreen == false && userSettings.isShowTwoButtonsScreenDefalt == false) return@launch
            val type =
                if (userSettings.isShowTwoButtonsScreen == true) userSettings.twoButtonsScreenAbType
                else if (userSettings.isShowTwoButtonsScreenDefalt == true) userSettings.twoButtonsScreenTypeDefault
                else null
            kotlin.runCatching {
                // The A/B type takes precedence when its flag is true. A failed fetch is ignored
                // and leaves the previous categories in place.
                when (type) {
                    TwoButtonsScreenType.MenuCategoriesScreen ->
                        dishService.getCategoriesForLongScreen()

                    TwoButtonsScreenType.MenuCategoriesModal -> dishService.getCategoriesForShortScreen()
                    else -> emptyList()
                }
            }.onSuccess { categoriesForLongScreen ->
                update { it.copy(categoriesForWelcomeBackScreen = categoriesForLongScreen) }
            }
        }
    }

    fun resetState() {
        // Both loaded flags and settings are kept, so isAllSettingsLoaded can remain true after a
        // reset.
        update { it.copy(throwable = null, userSettings = null, categoriesForWelcomeBackScreen = emptyList()) }
    }
}
