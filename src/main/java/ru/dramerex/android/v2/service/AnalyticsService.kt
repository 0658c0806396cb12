/*
 * Sends one analytics event as a POST with a per-call authentication header.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.dramerex.android.v2.core.analytics.model.AnalyticsEventRequest

private const val versionCode = "v1"

interface AnalyticsService {

    /**
     * Non-2xx replies throw, because nothing is returned to inspect.
     */
    @POST("/analytics/api/$versionCode/event/")
    suspend fun logEvent(
        @Header("X-AUTHENTICATION") appCheckToken: String,
        @Body request: AnalyticsEventRequest,
    )
}
