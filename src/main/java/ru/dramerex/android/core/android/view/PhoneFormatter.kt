/*
 * Formatter for phone input: a paste must validate as a phone number, and typed characters must be
 * digits.
 */
package ru.dramerex.android.core.android.view

import android.telephony.PhoneNumberUtils
import ru.dramerex.android.core.framework.PhoneValidator

private const val DEFAULT_COUNTRY_CODE = "7"

/**
 * Обеспечивает корректный ввод телефонного номера
 */
class PhoneFormatter(
    private val countryCode: String = DEFAULT_COUNTRY_CODE,
    private val phoneValidator: PhoneValidator = PhoneValidator()
) : Formatter {

    override fun isSuitable(string: String): Boolean {
        // Formatting characters are stripped before validation.
        val phoneNumber = PhoneNumberUtils.normalizeNumber(string)
        return phoneValidator.isValidPhone(phoneNumber)
    }

    override fun isSuitable(character: Char): Boolean {
        return character.isDigit()
    }

    override fun normalize(string: String): String {
        var newString = string.filter { isSuitable(it) }
        // Keeps the last ten digits, so "+7 (912) 345-67-89" gives "9123456789", dropping the
        // country code.
        return newString.takeLast(10)
    }
}
