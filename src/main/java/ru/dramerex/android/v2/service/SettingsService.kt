/*
 * Declares reads of the global settings, the special-menu button list and the per-user settings as
 * suspend Retrofit calls that throw on a non-2xx status.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET

import ru.dramerex.android.service.dto.SettingsResponse
import ru.dramerex.android.service.dto.SpecialMenuButton
import ru.dramerex.android.service.dto.UserSettings

private const val versionCode = "v5"

interface SettingsService {

    @GET("/api/$versionCode/settings/")
    suspend fun getSettings(): SettingsResponse

    @GET("/api/$versionCode/settings/special/button")
    suspend fun getSpecialMenuButton(): List<SpecialMenuButton>

    @GET("/api/$versionCode/settings/user/")
    suspend fun getUserSettings(): UserSettings
}
