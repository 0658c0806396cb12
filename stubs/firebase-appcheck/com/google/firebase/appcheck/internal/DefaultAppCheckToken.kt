// Stand-in for Firebase App Check's internal DefaultAppCheckToken (not served): a token with its expiry time.
package com.google.firebase.appcheck.internal

import com.google.firebase.appcheck.AppCheckToken

class DefaultAppCheckToken(override val token: String, val expireTimeMillis: Long) : AppCheckToken() {

    companion object {
        /** The expiry is now plus the response's time to live in seconds ("3600s"). */
        @JvmStatic
        fun constructFromAppCheckTokenResponse(response: AppCheckTokenResponse): DefaultAppCheckToken {
            val ttlSeconds = response.timeToLive.removeSuffix("s").toDouble()
            return DefaultAppCheckToken(response.token, System.currentTimeMillis() + (ttlSeconds * 1000).toLong())
        }
    }
}
