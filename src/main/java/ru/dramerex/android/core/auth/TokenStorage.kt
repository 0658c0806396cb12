/*
 * Forwards token reads and writes to EncryptedSharedPreferencesWrapper and reports whether each
 * token is available by checking it against null. Nothing is cached here, so each call reads
 * preferences again. Setting a token to null makes its availability check false.
 */
package ru.dramerex.android.core.auth

import javax.inject.Inject

class TokenStorage @Inject constructor(
    private val sharedPreferencesWrapper: EncryptedSharedPreferencesWrapper
) {
    fun isTokenAvailable(): Boolean {
        return sharedPreferencesWrapper.getToken() != null
    }

    fun isTokenFcmAvailable(): Boolean {
        return sharedPreferencesWrapper.getFcmToken() != null
    }

    fun setToken(token: String?) {
        sharedPreferencesWrapper.putToken(token)
    }

    fun getToken(): String? {
        return sharedPreferencesWrapper.getToken()
    }

    fun setFcmToken(token: String?) {
        sharedPreferencesWrapper.putFcmToken(token)
    }

    fun getFcmToken(): String? {
        return sharedPreferencesWrapper.getFcmToken()
    }
}
