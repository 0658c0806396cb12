/*
 * Turns a restaurant's schedule entries into display text and decides whether it is closed at a
 * given moment. Both text mappers keep only the restaurant's non-delivery closed entries. They
 * format each entry through getDays (and getWorkTime for dated ones) and join the lines with
 * newlines. isRestaurantClosed checks these in order: the restaurant's own closed flag, a dated
 * opening covering now, a closed weekday, a whole-day closure for today, and a dated closed
 * interval covering now.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.restaurant.pick.service.DayOfWeek
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Restaurant

class RestaurantCloseTimeMapper @Inject constructor(
        private val resourcesWrapper: ResourcesWrapper
) {
    /**
     * Keeps dated closures from today on: each date parses to midnight, so yesterday's midnight
     * falls before "now minus one day" and is dropped, while today's is kept. Sorting the
     * yyyy-MM-dd strings orders them chronologically.
     */
    fun mapClosedDate(restaurant: Restaurant, schedule: List<RestaurantScheduleResponse>): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return schedule
                .asSequence()
                .filter { it.restaurant == restaurant.pk && !it.isDelivery }
                .filter { it.isClosed }
                .filter { it.date != null }
                .filter { formatter.parse(it.date!!).after(getYesterday()) }
                .sortedBy { it.date }
                .mapNotNull { format(it) }
                .joinToString("\n")
    }

    /**
     * Yields an "HH:mm" range through the interval_format resource, or an empty string when either
     * bound is missing.
     */
    private fun getWorkTime(value: RestaurantScheduleResponse): String {
        return if (value.openTo != null && value.openFrom != null) {
            resourcesWrapper.getString(R.string.interval_format, getRidOfSeconds(value.openFrom), getRidOfSeconds(value.openTo))
        } else {
            ""
        }
    }

    /**
     * Orders weekday closures by the ordinal of the last listed day, not the largest one.
     */
    fun mapClosedDays(restaurant: Restaurant, schedule: List<RestaurantScheduleResponse>): String {
        return schedule
                .asSequence()
                .filter { it.restaurant == restaurant.pk && !it.isDelivery }
                .filter { it.isClosed }
                .filter { it.daysOfWeek.isNotEmpty() }
                .sortedBy { it.daysOfWeek.last().ordinal }
                .mapNotNull { formatDays(it) }
                .joinToString("\n")
    }

    /**
     * Returns null only when the entry has no date, no hours and is not around the clock;
     * otherwise it returns the day label, a space and the hours.
     */
    private fun format(value: RestaurantScheduleResponse): String? {
        return if (
                value.date != null
                || value.openFrom != null
                || value.openTo != null
                || value.isOpenAroundTheClock
        ) {
            "${getDays(value)} ${getWorkTime(value)}"
        } else {
            null
        }
    }

    /**
     * Uses the same null condition as format, but wraps only the day label in the closed-days
     * resource.
     */
    private fun formatDays(value: RestaurantScheduleResponse): String? {
        return if (
                value.date != null
                || value.openFrom != null
                || value.openTo != null
                || value.isOpenAroundTheClock
        ) {
            resourcesWrapper.getString(R.string.restaurant_item_closed_days, getDays(value))
        } else {
            null
        }
    }

    /**
     * For example, "10:00:00" becomes "10:00"; a value without a colon is returned unchanged.
     */
    private fun getRidOfSeconds(value: String): String {
        val valueList = value.split(":")
        return if (valueList.size < 2) {
            value
        } else {
            "${valueList[0]}:${valueList[1]}"
        }
    }

    /**
     * A date takes precedence over weekdays. A consecutive run becomes a range, a single day its
     * full name, and anything else a comma-separated list of short names.
     */
    private fun getDays(value: RestaurantScheduleResponse): String =
            value.date?.let { formatDate(it) }
                    ?: when {
                        isInterval(value.daysOfWeek) -> joinInterval(value.daysOfWeek)
                        value.daysOfWeek.size == 1 -> resourcesWrapper.getString(value.daysOfWeek.first().textFull)
                        else -> value.daysOfWeek.joinToString(transform = {
                            resourcesWrapper.getString(it.text)
                        })
                    }

    /**
     * Today's date in the default zone becomes the "today" resource; other dates become a day
     * number and month name in the Russian locale.
     */
    private fun formatDate(value: String): String {
        val oracleFormat = SimpleDateFormat("yyyy-MM-dd")
        val format = SimpleDateFormat("d MMMM", Locale("Ru"))
        return when (value) {
            oracleFormat.format(Date()) -> {
                resourcesWrapper.getString(R.string.today)
            }
            else -> {
                val parsedDate = oracleFormat.parse(value)
                format.format(parsedDate)
            }
        }
    }

    /**
     * Monday through Sunday collapses to "everyday"; any other run becomes the first and last
     * short names joined by a hyphen.
     */
    private fun joinInterval(days: List<DayOfWeek>): String {
        val sorted = days.sortedBy { it.ordinal }
        return when {
            sorted.first() == DayOfWeek.MONDAY && sorted.last() == DayOfWeek.SUNDAY -> {
                resourcesWrapper.getString(R.string.everyday)
            }
            else -> {
                resourcesWrapper.getString(sorted.first().text) + "-" + resourcesWrapper.getString(sorted.last().text)
            }
        }
    }

    /**
     * The largest gap between sorted days must equal 1. Mon, Tue, Wed has gaps 1, 1, so it is
     * true; Mon, Wed has a gap of 2, so it is false. Mon, Mon, Tue has gaps 0, 1, so it is true.
     * Fewer than two days gives false.
     */
    private fun isInterval(days: List<DayOfWeek>): Boolean {
        if (days.size < 2) return false

        val sorted = days.sortedBy { it.ordinal }
        var maxDiff = 0

        for (i in 0 until sorted.size - 1) {
            val diff = sorted[i + 1].ordinal - sorted[i].ordinal
            if (diff > maxDiff) {
                maxDiff = diff
            }
        }

        return maxDiff == 1
    }

    /**
     * Returns the current time of day, one day back.
     */
    private fun getYesterday(): Date {
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.add(Calendar.DATE, -1)
        return cal.getTime()
    }

    fun isRestaurantClosed(
            restaurant: Restaurant,
            schedule: List<RestaurantScheduleResponse>,
            date: Date
    ): Boolean {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        formatter.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val timeFormatter = SimpleDateFormat("HH:mm")
        timeFormatter.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        if (restaurant.closed == true) return true
        val today = formatter.format(date)
        // Formatting and re-parsing through "HH:mm" drops the date and seconds, so timeNow shares
        // a base day with the parsed openFrom and openTo values.
        val timeNow: Date? = timeFormatter.parse(timeFormatter.format(date))
        // an opening for today's date that covers the current time means the restaurant is open
        val singleOpenDate = schedule
                .filter {
                    it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed && it.date == today
                }
        if (singleOpenDate.isNotEmpty()) {
            singleOpenDate.forEach {
                if (it.openFrom != null && it.openTo != null && timeNow != null) {
                    val openFrom = timeFormatter.parse(it.openFrom!!)
                    val openTo = timeFormatter.parse(it.openTo!!)
                    // The comparisons are strict, so the exact opening minute does not count as
                    // inside the range.
                    if (timeNow.after(openFrom) && timeNow.before(openTo)) return false
                }
            }
        }

        val singleFullClosedDate = schedule
                .filter {
                    // A closure for today that lacks either bound counts as closed for the whole
                    // day.
                    it.restaurant == restaurant.pk && !it.isDelivery && it.isClosed && it.date == today && (it.openFrom == null || it.openTo == null)
                }

        val schedulesDOW = schedule
                .filter {
                    it.restaurant == restaurant.pk && !it.isDelivery && it.isClosed && it.daysOfWeek.isNotEmpty()
                }

        // A weekday closure wins first, then a whole-day dated closure. Otherwise only a dated
        // closed interval containing the current time marks the restaurant closed.
        return if (checkDaysOfWeekSchedule(schedulesDOW, date)) true else if (singleFullClosedDate.isNotEmpty()) true else {
            val singleClosedDate = schedule
                    .filter {
                        it.restaurant == restaurant.pk && !it.isDelivery && it.isClosed && it.date == today
                    }
            if (singleClosedDate.isEmpty()) return false

            singleClosedDate.forEach {
                if (it.openFrom != null && it.openTo != null && timeNow != null) {
                    val openFrom = timeFormatter.parse(it.openFrom!!)
                    val openTo = timeFormatter.parse(it.openTo!!)
                    if (timeNow.after(openFrom) && timeNow.before(openTo)) return true
                }
            }
            return false
        }
    }

    // Monday = 1 ... Sunday = 7
    private fun getDayOfWeekFromDate(date: Date): Int {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
        cal.setTime(date)
        // Calendar numbers Sunday as 1 and Monday as 2, so Sunday maps to 0 and then to 7, and
        // Monday maps to 1. This uses the Moscow time zone.
        val day = cal.get(Calendar.DAY_OF_WEEK) - 1
        return if (day <= 0) day + 7 else day
    }

    private fun checkDaysOfWeekSchedule(filteredSchedule: List<RestaurantScheduleResponse>, calendar: Date): Boolean {
        val dayText = getDayOfWeekFromDate(calendar)
        var flag = false
        filteredSchedule.forEach {
            it.daysOfWeek.forEach {
                // Returns on the first day whose id equals the 1–7 weekday number.
                flag = it.id == dayText
                if (flag) return true
            }
        }
        return flag
    }
}
