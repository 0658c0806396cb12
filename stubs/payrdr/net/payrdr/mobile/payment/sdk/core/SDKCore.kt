// Stand-in for the payrdr SDK core (not served): checks the card fields and RSA/ECB/PKCS1-encrypts them with the given PEM public key, locally.
package net.payrdr.mobile.payment.sdk.core

import android.content.Context
import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import net.payrdr.mobile.payment.sdk.core.model.CardParams
import net.payrdr.mobile.payment.sdk.core.model.TokenResult

class SDKCore(private val context: Context) {

    /**
     * The token is the Base64 of the RSA encryption of
     * "time/orderUUID/pan/cvc/YYYYMM/cardHolderName"; null (nothing sealed) when a field is
     * invalid or the key can't be read.
     */
    fun generateWithCard(params: CardParams): TokenResult {
        val pan = params.pan.replace(" ", "")
        val expiry = expiry(params.expiryMMYY)
        val problem = when {
            params.orderUUID.isBlank() -> "orderUUID"
            pan.length !in 13..19 || !pan.all(Char::isDigit) || !luhn(pan) -> "pan"
            params.cvc.length !in 3..4 || !params.cvc.all(Char::isDigit) -> "cvc"
            expiry == null -> "expiry"
            else -> null
        }
        if (problem != null) {
            Log.w(TAG, "invalid $problem")
            return TokenResult(null)
        }
        return try {
            val body = params.publicKey
                .replace(Regex("-----(BEGIN|END) PUBLIC KEY-----"), "")
                .replace(Regex("\\s"), "")
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
            val plain = listOf(System.currentTimeMillis(), params.orderUUID, pan, params.cvc, expiry, params.cardHolderName)
                .joinToString("/")
            TokenResult(Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP))
        } catch (e: Exception) {
            Log.w(TAG, "can't seal the card: $e")
            TokenResult(null)
        }
    }

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    /** "MM/YY" (or "MMYY") not before this month, as YYYYMM; else null. */
    private fun expiry(mmyy: String): String? {
        val digits = mmyy.filter(Char::isDigit)
        if (digits.length != 4) return null
        val month = digits.substring(0, 2).toInt()
        val year = 2000 + digits.substring(2).toInt()
        val now = Calendar.getInstance()
        if (month !in 1..12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return null
        return "%04d%02d".format(year, month)
    }

    private companion object {
        const val TAG = "SDKCore"
    }
}
