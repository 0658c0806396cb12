// Stand-in for Firebase App Check's internal NetworkClient (not served; the exchange is a service): answers locally, the token derived from the request.
package com.google.firebase.appcheck.internal

import android.util.Base64
import com.google.firebase.FirebaseApp
import java.security.MessageDigest

class NetworkClient(private val firebaseApp: FirebaseApp) {

    /**
     * Sends nothing: the token is the SHA-256 of the app name, the attestation type, the request
     * body and the time of issue, so each exchange of each request gives its own token.
     */
    fun exchangeAttestationForAppCheckToken(
        requestBytes: ByteArray,
        attestationTokenType: Int,
        retryManager: RetryManager
    ): AppCheckTokenResponse {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(firebaseApp.name.toByteArray(Charsets.UTF_8))
        digest.update(attestationTokenType.toString().toByteArray(Charsets.UTF_8))
        digest.update(requestBytes)
        digest.update(System.nanoTime().toString().toByteArray(Charsets.UTF_8))
        val token = Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return AppCheckTokenResponse(token, "3600s")
    }
}
