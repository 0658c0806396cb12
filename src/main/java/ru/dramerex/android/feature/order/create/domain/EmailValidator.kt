/*
 * Checks whether the whole string is an email address, using Android's built-in address pattern.
 */
package ru.dramerex.android.feature.order.create.domain

import android.util.Patterns
import javax.inject.Inject

class EmailValidator @Inject constructor() {

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
