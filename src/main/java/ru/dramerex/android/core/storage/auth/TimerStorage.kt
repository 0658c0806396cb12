/*
 * Tracks a one-time-password countdown per phone number. The start time is kept in a dedicated
 * preferences file under the phone number as key, and remaining time and expiry are computed
 * against the current clock on every call. initPhoneNumberTimeStorage must run first; every other
 * member reads the lateinit phone number.
 */
package ru.dramerex.android.core.storage.auth

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper

class TimerStorage @Inject constructor(
    context: Context,
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) {

    private lateinit var phoneNumberTimeStorage: String
    /**
     * Opened once at construction in private mode, separate from the wrapper's storage.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        sharedPreferencesTimer, Context.MODE_PRIVATE
    )


    var timeStartTimer: Long
        get() = getOtpTimerStartMillis(phoneNumberTimeStorage)
        set(value) {
            setOtpTimerStartMillis(phoneNumberTimeStorage, value)
        }

    val timerTimeoutMillis: Long
        get() = OTP_LEFT_TIME_MILLIS

    /**
     * With a 120000 ms timeout and a start 30000 ms ago this yields 90000; after expiry it goes
     * negative.
     */
    val timerRemainingTimeMillis: Long
        get() = timerTimeoutMillis - (System.currentTimeMillis() - timeStartTimer)

    val isTimerOver: Boolean get() {
        // A stored 0, which getLong also returns for a missing entry, counts as over, so a phone
        // with no timer is treated as expired.
        return System.currentTimeMillis() - timeStartTimer > OTP_LEFT_TIME_MILLIS || timeStartTimer == 0L
    }

    /**
     * Clears both the timer entry and the flash-call flag for the same phone.
     */
    fun removePhoneFromSharedPreferences() {
        sharedPreferences.edit().apply {
            remove(phoneNumberTimeStorage)
        }.apply()

        sharedPreferencesWrapper.clearFlashCallPhoneNumber(phoneNumberTimeStorage)
    }

    private fun getOtpTimerStartMillis(phoneNumber: String) =
        sharedPreferences.getLong(phoneNumber, 0)

    private fun setOtpTimerStartMillis(phoneNumber: String, value: Long) =
        sharedPreferences.edit().putLong(phoneNumber, value).apply()

    fun initPhoneNumberTimeStorage(phoneNunber: String) {
        phoneNumberTimeStorage = phoneNunber
    }
}

private const val sharedPreferencesVersion = "v2"
private const val sharedPreferencesTimer = "sharedPreferencesTimerDramerex-$sharedPreferencesVersion:%s"
/**
 * Two minutes, 120000 ms.
 */
private const val OTP_LEFT_TIME_MILLIS = 2 * 60 * 1000L
