// Stand-in for the CloudPayments SDK's card helper (not served): real number/expiry checks; the cryptogram is RSA-encrypted card data, and only a public id that is an RSA public key can encrypt (else null).
package ru.cloudpayments.sdk.card

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher

object Card {

    /** 13 to 19 digits (spaces ignored) passing the Luhn check. */
    @JvmStatic
    fun isValidNumber(number: String): Boolean {
        val digits = number.replace(" ", "")
        if (digits.length !in 13..19 || !digits.all(Char::isDigit)) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** "MM/YY" or "MMYY", a real month, not before the current month. */
    @JvmStatic
    fun isValidExpDate(expDate: String): Boolean = expiryYearMonth(expDate) != null

    /**
     * "02" + BIN (6) + last four + expiry YYMM, then the Base64 of the RSA (PKCS#1) encryption of
     * "number@YYMM@cvv" (the id itself can't fit in one RSA block of its own key). The key is the public id itself when it is an RSA public key
     * (PEM or Base64 X.509); anything else can't encrypt, so the answer is null, as for bad card data.
     */
    @JvmStatic
    fun cardCryptogram(cardNumber: String, expDate: String, cvv: String, publicId: String): String? {
        val number = cardNumber.replace(" ", "")
        val expiry = expiryYearMonth(expDate) ?: return null
        if (!isValidNumber(number) || cvv.length !in 3..4 || !cvv.all(Char::isDigit)) return null
        val key = rsaKey(publicId) ?: return null
        val yymm = "%02d%02d".format(expiry.first % 100, expiry.second)
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
            val sealed = cipher.doFinal("$number@$yymm@$cvv".toByteArray(Charsets.UTF_8))
            "02" + number.take(6) + number.takeLast(4) + yymm + Base64.encodeToString(sealed, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /** (year, month) of a valid, not yet past expiry, else null. */
    private fun expiryYearMonth(expDate: String): Pair<Int, Int>? {
        val digits = expDate.filter(Char::isDigit)
        if (digits.length != 4 || expDate.length > 5) return null
        val month = digits.substring(0, 2).toInt()
        val year = 2000 + digits.substring(2).toInt()
        if (month !in 1..12) return null
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        return if (year * 12 + month >= current) year to month else null
    }

    private fun rsaKey(text: String): PublicKey? = try {
        val body = text.replace(Regex("-----(BEGIN|END) PUBLIC KEY-----"), "").replace(Regex("\\s"), "")
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
    } catch (e: Exception) {
        null
    }
}
