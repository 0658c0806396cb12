/*
 * Saves a new push token locally, then uploads it along with the device advertising ID when one
 * can be read.
 */
package ru.dramerex.android.feature.dashboard.usecase

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.feature.dashboard.service.DashboardService
import ru.dramerex.android.feature.dashboard.service.PutFCMTokenRequest

class PutFCMTokenUseCase @Inject constructor(
    private val api: DashboardService,
    private val storage: TokenStorage,
    private val context: Context
) {
    suspend fun putFCMToken(token: String) {
        // The token is stored before the network call, so the stored copy is kept even if the
        // upload throws.
        storage.setFcmToken(token)
        val advertisingId = getAdvertisingId()
        // The uploaded token carries a "*3*" prefix, while the stored copy has none.
        api.putFCMToken(PutFCMTokenRequest("*3*$token", advertisingId))
    }

    /**
     * Runs on the IO dispatcher because the advertising ID lookup must not run on the main thread,
     * and any exception yields null so the upload still proceeds.
     */
    private suspend fun getAdvertisingId(): String? = withContext(Dispatchers.IO) {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // An all-zero ID is mapped to null and sent the same as an unavailable one.
            return@withContext (if (adInfo.id == "00000000-0000-0000-0000-000000000000") null else adInfo.id)
        } catch (e: Exception) {
            null
        }
    }
}
