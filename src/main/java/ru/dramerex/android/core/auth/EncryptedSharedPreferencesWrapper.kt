/*
 * Stores the auth token and the FCM token as strings in the injected SharedPreferences and reads
 * them back. Writes use apply(), so they reach disk in the background.
 */
package ru.dramerex.android.core.auth

import android.content.SharedPreferences
import javax.inject.Inject

class EncryptedSharedPreferencesWrapper @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun putToken(token: String?) {
        sharedPreferences.edit()
            .putString(TOKEN_KEY, token)
            .apply()
    }

    fun getToken(): String? = sharedPreferences.getString(TOKEN_KEY, null)

    fun putFcmToken(token: String?) {
        // A null FCM token removes the key instead of storing a value, so getFcmToken then returns
        // null.
        token?.also {
            sharedPreferences.edit()
                .putString(FCM_TOKEN_KEY, token)
                .apply()
        } ?: sharedPreferences.edit()
            .remove(FCM_TOKEN_KEY)
            .apply()
    }

    fun getFcmToken(): String? = sharedPreferences.getString(FCM_TOKEN_KEY, null)
}
