/*
 * Declares the Retrofit call that uploads a push token and an optional advertising ID.
 */
package ru.dramerex.android.feature.dashboard.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

private const val versionCode = "v5"

interface DashboardService {
    /**
     * Sends an HTTP PUT to the v5 push token path.
     */
    @PUT("/api/$versionCode/push/token/")
    suspend fun putFCMToken(
        @Body request: PutFCMTokenRequest,
    ): Response<Unit>
}
