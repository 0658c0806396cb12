/*
 * Extracts a numeric one-time code from SMS text, passed directly or in an SMS Retriever Intent
 * extra; null when absent or unmatched.
 */
package ru.dramerex.android.feature.auth.otp.mapper

import android.content.Intent
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

class SmsOtpMapper @Inject constructor() {

    companion object {
        private val smsPatterns = listOf(
            Pattern.compile("авторизации:? (\\d+)\\.*")
        )
    }

    fun map(intent: Intent): String? {
        val message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
        return message?.let { map(it) }
    }

    fun map(message: String): String? {
        var code: String? = null

        // Lowercasing lets the lowercase pattern match any casing; the first pattern that finds a
        // match gives its digits, e.g. "Код авторизации: 1234" yields "1234".
        message.lowercase(Locale.getDefault()).let { lowercased ->
            smsPatterns.map { it.matcher(lowercased) }.firstOrNull { it.find() }?.let { matcher ->
                code = matcher.group(1)
            }
        }

        return code
    }
}
