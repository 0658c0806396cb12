/*
 * Builds an HTTP Basic authorization value from a phone number and one-time code.
 */
package ru.dramerex.android.feature.auth.otp.mapper

import com.google.android.gms.common.util.Base64Utils
import javax.inject.Inject

class LoginMapper @Inject constructor() {

    fun map(phone: String, code: String): String {
        // Newlines are trimmed from both ends.
        val base64 = Base64Utils.encode("$phone:$code".toByteArray()).trim('\n')
        return "Basic $base64"
    }
}
