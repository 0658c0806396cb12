// Stand-in for Firebase App Check (not served; attestation is a service): issues a local random token, cached until it expires.
package com.google.firebase.appcheck

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.internal.DefaultAppCheckToken
import java.security.SecureRandom

class FirebaseAppCheck private constructor() {

    private val random = SecureRandom()
    private var cached: DefaultAppCheckToken? = null

    /** Answers a completed task: the cached token while it is valid (unless forceRefresh), else a new one. */
    @Synchronized
    fun getAppCheckToken(forceRefresh: Boolean): Task<AppCheckToken> {
        val now = System.currentTimeMillis()
        val current = cached
        if (!forceRefresh && current != null && current.expireTimeMillis > now) {
            return Tasks.forResult<AppCheckToken>(current)
        }
        val bytes = ByteArray(32).also(random::nextBytes)
        val token = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return Tasks.forResult<AppCheckToken>(DefaultAppCheckToken(token, now + TOKEN_TTL_MILLIS).also { cached = it })
    }

    companion object {
        private const val TOKEN_TTL_MILLIS = 60 * 60 * 1000L
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}
