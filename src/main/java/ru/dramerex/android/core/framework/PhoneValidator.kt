/*
 * Accepts a phone only when Android's phone pattern matches the whole string and it is exactly
 * twelve characters long.
 */
package ru.dramerex.android.core.framework

import android.util.Patterns
import javax.inject.Inject

private const val FULL_PHONE_LENGTH = 12

class PhoneValidator @Inject constructor() {
    fun isValidPhone(phone: String): Boolean {
        val matcher = Patterns.PHONE.matcher(phone)
        return matcher.matches() && phone.length == FULL_PHONE_LENGTH
    }
}
