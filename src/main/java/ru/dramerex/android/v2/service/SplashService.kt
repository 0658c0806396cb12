/*
 * Fetches the urgent messages with one suspend GET that throws on a non-2xx status.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET

import ru.dramerex.android.service.dto.UrgentMessage

private const val versionCode = "v5"

interface SplashService {

    @GET("/api/$versionCode/message/urgent/")
    suspend fun getUrgentMessage(): List<UrgentMessage>

}
