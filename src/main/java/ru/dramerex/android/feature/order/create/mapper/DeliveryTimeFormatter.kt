/*
 * Turns an ExactTime delivery slot into localized display text through string resources, in
 * several variants: name with time, day with month name, name with a formatted calendar date, and
 * a date-time range. Null input gives an empty string. The month and range variants return empty
 * text on any parsing failure instead of throwing.
 */
package ru.dramerex.android.feature.order.create.mapper

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime

class DeliveryTimeFormatter @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val settingStorage: SettingStorage
) {

    /**
     * Russian month names, each with a leading space, indexed 0 to 11; getMonthString reads them
     * with a 1-based number.
     */
    var monthNames = arrayOf(
        " января", " февраля", " марта", " апреля", " мая", " июня",
        " июля", " августа", " сентября", " октября", " ноября", " декабря"
    )

    private fun getMonthString(number: Int): String {
        return monthNames[number - 1]
    }

    fun format(deliveryTime: ExactTime?): String {
        return deliveryTime?.let {
            return resourcesWrapper.getString(
                R.string.delivery_time_string,
                it.name,
                it.time
            )
        }.orEmpty()
    }

    fun formatWithMonth(deliveryTime: ExactTime?): String {
        return deliveryTime?.let {
            // Expects name to hold the day before the first dot and a month number between the
            // first and second dots, and time to be two parts joined by '-'. A non-numeric month,
            // or one outside 1 to 12, throws here and yields an empty string.
            return runCatching {
                resourcesWrapper.getString(
                    R.string.delivery_time_month_string,
                    it.name.substringBefore('.'),
                    getMonthString(
                        it.name.substringAfter('.')
                            .substringBefore('.')
                            .toInt()
                    ),
                    it.time.substringBefore('-'),
                    it.time.substringAfter('-')
                )
            }.getOrElse { "" }
        }.orEmpty()
    }

    fun formatWithDate(deliveryTime: ExactTime?): String {
        return deliveryTime?.let {
            return resourcesWrapper.getString(
                R.string.delivery_time_string,
                buildDayString(it.name, it.date),
                it.time
            )
        }.orEmpty()
    }

    private fun buildDayString(day: String, date: String?): String {
        // A missing date, or one that fails to parse as yyyy-MM-dd, leaves only the day name;
        // otherwise the name is followed by a comma, the day and the Russian month name.
        return date?.let {
            runCatching {
                val mDate = SimpleDateFormat("yyyy-MM-dd", Locale("ru", "RU")).parse(date)
                val mSupportFormat = SimpleDateFormat("dd MMMM", Locale("ru", "RU"))
                val dateParsed = mDate?.let {
                    mSupportFormat.format(it)
                }
                return@runCatching if (dateParsed != null) "$day, $dateParsed" else day
            }.getOrElse { day }
        } ?: day
    }


    fun formatDateTimeRange(input: String): String {
        return runCatching {
            val start = LocalDateTime.parse(input)
            val dateFormatter = DateTimeFormatter.ofPattern("d MMMM", Locale("ru"))
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
            // The end is start plus specialMenuInterval minutes, so an interval of 30 and a 09:45
            // start give 09:45 to 10:15.
            val end = start.plusMinutes(settingStorage.specialMenuInterval.toLong())
            val dateString = start.format(dateFormatter)
            val startTime = start.format(timeFormatter)
            val endTime = end.format(timeFormatter)
            "$dateString с $startTime до $endTime"
        }.getOrElse {
            ""
        }
    }
}
