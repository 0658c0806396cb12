/*
 * Keeps a per-phone flag in SharedPreferencesWrapper, keyed by a phone number that must be set
 * before the flag is touched.
 */
package ru.dramerex.android.core.storage.auth

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class FlashCallStorage @Inject constructor(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    /**
     * Until initPhoneNumberFlashCallStorage runs, reading or writing isPhoneNumberUsed throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneNumberFlashCall: String


    var isPhoneNumberUsed: Boolean
        get() = sharedPreferencesWrapper.getFlashCallPhoneNumber(phoneNumberFlashCall)
        set(value) = sharedPreferencesWrapper.setFlashCallPhoneNumber(phoneNumberFlashCall, value)

    fun initPhoneNumberFlashCallStorage(phoneNumber: String) {
        phoneNumberFlashCall = phoneNumber
    }
}
