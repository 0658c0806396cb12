/*
 * A Gson TypeAdapter that converts java.util.Date to and from JSON strings and writes JSON null
 * for a null Date. Formatters are created lazily and cached per thread in ThreadLocal slots,
 * because SimpleDateFormat is not thread-safe. Reading first tries a pattern chosen by the
 * string's length, then two full date-time patterns. Parse errors are swallowed at each step.
 */
package ru.dramerex.android.core.converters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Конвертер дат для Gson.
 */
class DateTimeConverter : TypeAdapter<Date>() {
    // временная зона вручную.
    val timeZone: TimeZone = TimeZone.getTimeZone("Europe/Moscow")

    override fun write(writer: JsonWriter, date: Date?) {
        if (date == null) {
            writer.nullValue()
            return
        }

        var dateFormat = fullDateFormatWith.get()
        if (dateFormat == null) {
            dateFormat = makeFullDateFormatWith()
            fullDateFormatWith.set(dateFormat)
        }
        writer.value(dateFormat.format(date))
    }

    override fun read(reader: JsonReader): Date? {
        // The null token must be consumed so the reader stays positioned on the next value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val s = reader.nextString()

        var date: Date? = null
        try {
            // Strings longer than ten characters go to the millisecond pattern. '2024-01-05' has
            // exactly ten characters, so it takes the date-only pattern.
            if (s.length > 10) {
                var dateFormat = fullDateFormat.get()
                if (dateFormat == null) {
                    dateFormat = makeFullDateFormatWith()
                    fullDateFormat.set(dateFormat)
                }
                date = dateFormat.parse(s)
            } else {
                var dateFormat = shortDateFormat.get()
                if (dateFormat == null) {
                    dateFormat = makeShortDateFormat()
                    shortDateFormat.set(dateFormat)
                }
                date = dateFormat.parse(s)
            }
        } catch (_: Throwable) {
        }

        // Second attempt, made only when the first one threw or produced no date.
        if (date == null) {
            try {
                var dateFormat = fullDateFormatWith.get()
                if (dateFormat == null) {
                    dateFormat = makeFullDateFormatWith()
                    fullDateFormatWith.set(dateFormat)
                }
                date = dateFormat.parse(s)
            } catch (_: Throwable) {
            }
        }

        // Last attempt, with whole seconds only, e.g. '2024-01-05T10:30:00' after the millisecond
        // pattern failed.
        if (date == null) {
            try {
                var dateFormat = fullDateFormat2.get()
                if (dateFormat == null) {
                    dateFormat = makeFullDateFormat2()
                    fullDateFormat2.set(dateFormat)
                }
                date = dateFormat.parse(s)
            } catch (_: Throwable) {
            }
        }

        // Text that fits no pattern becomes the epoch, Date(0), and is never returned as null or
        // thrown.
        return date ?: Date(0)
    }

    /**
     * These caches are shared by every adapter instance, and each thread builds its own formatter
     * on first use.
     */
    companion object {
        // коротка дата
        private val shortDateFormat = ThreadLocal<SimpleDateFormat>()

        // полная дата
        private val fullDateFormat = ThreadLocal<SimpleDateFormat>()

        // полные дата
        private val fullDateFormatWith = ThreadLocal<SimpleDateFormat>()

        private val fullDateFormat2 = ThreadLocal<SimpleDateFormat>()

        /**
         * No zone is set here, so this formatter uses the device default zone, unlike the two
         * Moscow-pinned factories.
         */
        private fun makeShortDateFormat(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd")
        }

        private fun makeFullDateFormatWith(): SimpleDateFormat {
            // The digits after the dot are read as a count of milliseconds, e.g. '.123' adds 123
            // ms. Text without a zone is read as Moscow time.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS").apply {
                timeZone = TimeZone.getTimeZone("Europe/Moscow")
            }
        }

        private fun makeFullDateFormat2(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
                timeZone = TimeZone.getTimeZone("Europe/Moscow")
            }
        }
    }
}
