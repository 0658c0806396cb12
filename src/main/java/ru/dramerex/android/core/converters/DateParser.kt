/*
 * Turns date strings of many shapes into epoch milliseconds or a ZonedDateTime, trying formats in
 * order and returning the first that parses. Input without its own offset or zone is read as
 * Moscow time. Every parse failure is swallowed and ends in null instead of an exception.
 * parseDateToMilliseconds builds new SimpleDateFormat instances on each call, while
 * parseZonedDateTime tries the ISO formatters first and then the precompiled patterns list.
 */
package ru.dramerex.android.core.converters

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class DateParser @Inject constructor() {

    /**
     * Compiled once per instance, and order matters because the first pattern that fits wins.
     * Time-only patterns such as HH:mm can succeed only through the LocalTime branch below.
     */
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ssX",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
        "dd.MM.yyyy HH:mm:ss",
        "dd.MM.yyyy",
        "MM/dd/yyyy HH:mm:ss",
        "MM/dd/yyyy",
        "HH:mm:ss",
        "HH:mm"
    ).map {
        DateTimeFormatter.ofPattern(it).withLocale(Locale.forLanguageTag("ru"))
    }

    fun parseDateToMilliseconds(dateString: String?): Long? {
        // A null input returns null before any format is built.
        if (dateString == null) return null
        // Список форматов для разбора даты
        val dateFormats = listOf(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.getDefault()),
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()),
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        )

        // Указываем часовой пояс
        val timeZone = TimeZone.getTimeZone("Europe/Moscow")
        // Перебираем список
        for (format in dateFormats) {
            try {
                // The zone is set before each parse so that text without a zone is read as Moscow
                // time. SimpleDateFormat.parse(String) may stop before the end of the text, so a
                // longer string can match an earlier format by its prefix. For example,
                // '2024-01-05 10:30:00' fails the 'T' patterns and is taken by the first with a
                // space.
                format.timeZone = timeZone
                val date = format.parse(dateString)
                if (date != null) {
                    return date.time
                }
            } catch (_: Exception) {
                // Не парсится
            }
        }
        // Reached only when every format threw or returned null.
        return null
    }

    /**
     * Parse String to date
     *
     * @param input String for parsing
     * @return [ZonedDateTime] or null if can't parse
     */
    fun parseZonedDateTime(input: String): ZonedDateTime? {
        // Zone attached to results whose text carries no offset or region.
        val zone = ZoneId.of("Europe/Moscow")
        try {
            // Takes full ISO text with an offset and an optional region, e.g.
            // '2024-01-05T10:30:00+03:00[Europe/Moscow]'.
            return ZonedDateTime.parse(input, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        } catch (_: DateTimeParseException) {
        }
        try {
            val odt = OffsetDateTime.parse(input, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            return odt.toZonedDateTime()
        } catch (_: DateTimeParseException) {
        }
        try {
            // Text without an offset, such as '2024-01-05T10:30:00', is placed in Moscow, so it
            // becomes 10:30 Moscow time.
            return LocalDateTime.parse(input, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(zone)
        } catch (_: DateTimeParseException) {
        }
        try {
            return ZonedDateTime.parse(input, DateTimeFormatter.ISO_DATE_TIME)
        } catch (_: DateTimeParseException) {
        }
        // Each pattern is tried as a local date-time, then with an offset, then zoned, then as
        // date only, then as time only, before moving on to the next pattern.
        for (formatter in patterns) {
            try {
                return LocalDateTime.parse(input, formatter).atZone(zone)
            } catch (_: DateTimeParseException) {
            }
            try {
                return OffsetDateTime.parse(input, formatter).toZonedDateTime()
            } catch (_: DateTimeParseException) {
            }
            try {
                return ZonedDateTime.parse(input, formatter)
            } catch (_: DateTimeParseException) {
            }
            try {
                return LocalDate.parse(input, formatter).atStartOfDay(zone)
            } catch (_: DateTimeParseException) {
            }
            try {
                val time = LocalTime.parse(input, formatter)
                // A bare time such as '09:15' is put on today's Moscow date, so the result depends
                // on when the call is made.
                val today = LocalDate.now(zone)
                return today.atTime(time).atZone(zone)
            } catch (_: DateTimeParseException) {
            }
        }
        // No ISO formatter and no pattern matched.
        return null
    }
}
