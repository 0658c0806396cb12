/*
 * Turns a restaurant's schedule records into display text and answers time questions about it:
 * open and close times for a weekday or date, whether it is open now, minutes until opening and
 * the next working day. Records are matched on the restaurant's pk and dropped when flagged
 * closed. They then split into weekly entries (daysOfWeek) and dated entries (date as yyyy-MM-dd).
 * A dated entry whose date equals the requested date wins over weekly ones; otherwise the weekly
 * entries, sorted by the ordinal of their last day, are used and the first usable time is
 * returned. The lookups read the schedule from AddressStorage, while map is given the list.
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
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.feature.restaurant.pick.service.DayOfWeek
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.service.dto.Restaurant

/**
 * restaurantCloseTimeMapper is used only by getNextWorkingDay, to skip dates it reports as closed.
 */
@Suppress("MagicNumber", "TooManyFunctions")
class RestaurantWorkTimeMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStorage: AddressStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper
) {
    /**
     * Builds multiline text from non-delivery entries: weekly lines first, ordered by each entry's
     * last day, then dated lines in ascending date-string order, which for yyyy-MM-dd is
     * chronological. Entries that format rejects are left out.
     */
    fun map(
        restaurant: Restaurant,
        schedule: List<RestaurantScheduleResponse>
    ): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // Empty daysOfWeek lists are removed first because sortedBy calls last(), which throws on
        // an empty list.
        val deliveryTimes = schedule
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.daysOfWeek.isNotEmpty() }
            .sortedBy { it.daysOfWeek.last().ordinal }
            .mapNotNull { workTime ->
                format(workTime)
            }
            .joinToString(separator = "\n")

        val deliveryTimesSpecificDays = schedule
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.date != null }
            .filter { simpleDateFormat.parse(it.date!!).after(getYesterday()) }
            .sortedBy { workTime -> workTime.date }

        val separator = if (deliveryTimesSpecificDays.isEmpty()) "" else "\n"
        return deliveryTimes + separator + deliveryTimesSpecificDays
            .mapNotNull { workTime ->
                format(workTime)
            }
            .joinToString(separator = "\n")
    }

    /**
     * Returns null only when the entry has no date, no open or close time and is not round the
     * clock. Otherwise it yields "<days> <time>".
     */
    private fun format(workTime: RestaurantScheduleResponse): String? {
        if (workTime.date == null &&
            workTime.openFrom == null &&
            workTime.openTo == null &&
            !workTime.isOpenAroundTheClock
        ) {
            return null
        }

        val worksDays = getDays(workTime)
        val worksTime = getWorkTime(workTime)
        return "$worksDays $worksTime"
    }

    /**
     * A missing open or close side is passed to interval_format as an empty string rather than
     * skipping the entry.
     */
    private fun getWorkTime(workTime: RestaurantScheduleResponse): String {
        if (workTime.isOpenAroundTheClock) {
            return resourcesWrapper.getString(R.string.restaurant_item_around_the_clock)
        }
        val openFrom = workTime.openFrom?.getRidOfSeconds()
        val openTo = workTime.openTo?.getRidOfSeconds()
        return resourcesWrapper.getString(
            R.string.interval_format,
            openFrom ?: "",
            openTo ?: ""
        )
    }

    /**
     * Keeps the first two colon-separated fields, so "09:30:00" becomes "09:30". A value without a
     * colon, such as "9", is returned unchanged.
     */
    private fun String.getRidOfSeconds(): String {
        val split = split(":")
        if (split.size < 2) return this
        return split[0] + ":" + split[1]
    }

    /**
     * A date takes precedence over daysOfWeek. A contiguous run of days goes through joinInterval,
     * a single day uses its full name, and any other set joins short names with ", ".
     */
    private fun getDays(workTime: RestaurantScheduleResponse): String {
        val date = workTime.date
        if (date != null) return formatDate(date)

        return if (isInterval(workTime.daysOfWeek)) {
            joinInterval(workTime.daysOfWeek)
        } else {
            if (workTime.daysOfWeek.size == 1) {
                resourcesWrapper.getString(workTime.daysOfWeek.first().textFull)
            } else {
                workTime.daysOfWeek.joinToString {
                    resourcesWrapper.getString(it.text)
                }
            }
        }
    }

    /**
     * Parses the stored yyyy-MM-dd text and re-formats it as day number plus full month name in
     * the Russian locale.
     */
    private fun formatDate(date: String): String {
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val requestDate = simpleDateFormat.parse(date)
        simpleDateFormat = SimpleDateFormat("d MMMM", Locale("Ru"))
        return simpleDateFormat.format(requestDate)
    }

    /**
     * Called only after isInterval returned true, so at least two days are present. A run from
     * Monday to Sunday becomes the everyday string. Any other run becomes the first short name, a
     * hyphen, the last short name and a trailing " —".
     */
    private fun joinInterval(days: List<DayOfWeek>): String {
        val sortedDays = days.sortedBy { it.ordinal }
        val first = sortedDays.first()
        val last = sortedDays.last()

        return if (first == DayOfWeek.MONDAY && last == DayOfWeek.SUNDAY) {
            resourcesWrapper.getString(R.string.everyday)
        } else {
            "${resourcesWrapper.getString(first.text)}" +
                "-${resourcesWrapper.getString(last.text)} —"
        }
    }

    /**
     * True when the largest gap between neighbouring sorted ordinals is exactly 1. Ordinals 0,1,2
     * give gaps 1,1, which is true, while 0,2 gives 2, which is false. Duplicates add a gap of 0,
     * so [0,0,1] is true but [0,0] is false.
     */
    private fun isInterval(days: List<DayOfWeek>): Boolean {
        if (days.size < 2) return false

        val sorted = days.sortedBy { it.ordinal }
        var max = 0
        for (index in 0 until sorted.size - 1) {
            val current = sorted[index].ordinal
            val next = sorted[index + 1].ordinal

            val diff = next - current

            if (diff > max) max = diff
        }

        return max == 1
    }

    /**
     * Returns the opening time as HH:mm, "00:00" for round the clock, or null when no entry
     * matches. The Moscow time zone applies both when parsing entry dates and when formatting the
     * requested date for the exact string match.
     */
    fun getOpenTime(restaurant: Restaurant, dayOfWeek: DayOfWeek, date: Date?): String? {
        val scheduleList = addressStorage.restaurantScheduleList
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val deliveryTime = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.daysOfWeek.contains(dayOfWeek) }
            .sortedBy { it.daysOfWeek.last().ordinal }

        val deliveryTimeSpecificDays = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.date != null }
            .filter { simpleDateFormat.parse(it.date!!).after(getYesterday()) }
            .sortedBy { workTime -> workTime.date }

        // The dated branch is taken only when some dated entry equals the requested date. With a
        // null date or no match, weekly entries containing dayOfWeek are used.
        val times =
            if (date != null && deliveryTimeSpecificDays.any { it.date == simpleDateFormat.format(date) }) {
                deliveryTimeSpecificDays.filter { it.date == simpleDateFormat.format(date) }.mapNotNull { getOpenFrom(it) }
            } else {
                deliveryTime.mapNotNull { getOpenFrom(it) }
            }

        return if (times.isNotEmpty()) times.first() else null
    }

    /**
     * Uses the same entry selection as getOpenTime but returns the closing time through
     * getCloseTo.
     */
    fun getCloseTime(restaurant: Restaurant, dayOfWeek: DayOfWeek, date: Date?): String? {
        val scheduleList = addressStorage.restaurantScheduleList
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val deliveryTime = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.daysOfWeek.contains(dayOfWeek) }
            .sortedBy { it.daysOfWeek.last().ordinal }

        val deliveryTimeSpecificDays = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.date != null }
            .filter { simpleDateFormat.parse(it.date!!).after(getYesterday()) }
            .sortedBy { workTime -> workTime.date }

        val times =
            if (date != null && deliveryTimeSpecificDays.any { it.date == simpleDateFormat.format(date) }) {
                deliveryTimeSpecificDays.filter { it.date == simpleDateFormat.format(date) }.mapNotNull { getCloseTo(it) }
            } else {
                deliveryTime.mapNotNull { getCloseTo(it) }
            }

        return if (times.isNotEmpty()) times.first() else null
    }

    /**
     * Uses the same selection as getCloseTime but keeps only entries with isDelivery set, so it
     * returns the end of delivery hours.
     */
    fun getDeliveryTimeTo(restaurant: Restaurant, dayOfWeek: DayOfWeek, date: Date?): String? {
        val scheduleList = addressStorage.restaurantScheduleList
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val deliveryTime = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && it.isDelivery && !it.isClosed }
            .filter { it.daysOfWeek.contains(dayOfWeek) }
            .sortedBy { it.daysOfWeek.last().ordinal }

        val deliveryTimeSpecificDays = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && it.isDelivery && !it.isClosed }
            .filter { it.date != null }
            .filter { simpleDateFormat.parse(it.date!!).after(getYesterday()) }
            .sortedBy { workTime -> workTime.date }

        val times =
            if (date != null && deliveryTimeSpecificDays.any { it.date == simpleDateFormat.format(date) }) {
                deliveryTimeSpecificDays.filter { it.date == simpleDateFormat.format(date) }.mapNotNull { getCloseTo(it) }
            } else {
                deliveryTime.mapNotNull { getCloseTo(it) }
            }

        return if (times.isNotEmpty()) times.first() else null
    }

    /**
     * Round the clock counts as opening at the start of the day.
     */
    private fun getOpenFrom(workTime: RestaurantScheduleResponse): String? {
        if (workTime.isOpenAroundTheClock) {
            return "00:00"
        }
        return workTime.openFrom?.getRidOfSeconds()
    }

    /**
     * Both round the clock and a midnight close become "24:00". The lenient HH:mm parser reads
     * that as midnight of the next day, which is later than any same-day time.
     */
    private fun getCloseTo(workTime: RestaurantScheduleResponse): String? {
        if (workTime.isOpenAroundTheClock) {
            return "24:00"
        }
        val time = workTime.openTo?.getRidOfSeconds()
        if (time == "00:00") {
            return "24:00"
        }
        return workTime.openTo?.getRidOfSeconds()
    }

    /**
     * Formats today's English weekday name in the Moscow time zone, uppercases it and looks it up
     * by constant name. valueOf throws when no constant has that name.
     */
    private fun getCurrentDay(): DayOfWeek { return DayOfWeek.valueOf(SimpleDateFormat("EEEE", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("Europe/Moscow") }.format(Date()).uppercase(Locale.ENGLISH)) }
    /**
     * Open only when the current time of day is strictly after the opening time and before the
     * closing time. A missing open or close time gives false.
     */
    fun isRestaurantOpen(restaurant: Restaurant): Boolean {
        val day = getCurrentDay()
        val format = SimpleDateFormat("HH:mm")
        format.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val openTime = getOpenTime(
            restaurant,
            day,
            Date()
        ) ?: return false
        var closeFromTime = format.parse(
            getCloseTime(
                restaurant,
                day,
                Date()
            ) ?: return false
        )
        // Closing in the early morning hours belongs to the next day
        if (getHours(closeFromTime, format.timeZone) <= 6)
            // A close time of "02:00" has hours 2, so it moves one day later and stays after a
            // current time of 23:00.
            closeFromTime = addDays(closeFromTime, 1)
        val openFromTime = format.parse(openTime)
        // Now is cut to HH:mm and parsed again, so it sits on the same base day as the parsed open
        // and close values. Only the time of day is compared.
        val currentTime = format.format(Date())
        return (openFromTime.before(format.parse(currentTime)) && closeFromTime.after(
            format.parse(
                currentTime
            )
        ))
    }
    /**
     * checkedDate picks the weekday and any dated entry, but the time compared is always the
     * current clock time. With no close time, this returns false.
     */
    fun isRestaurantAlreadyClosed(restaurant: Restaurant, date: Date? = null): Boolean {
        val checkedDate = date ?: Date()
        val currentDay = getDayOfWeek(checkedDate)
        val format = SimpleDateFormat("HH:mm")
        format.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val currentTime = format.format(Date())
        val closeTime = getCloseTime(
            restaurant,
            currentDay,
            checkedDate
        ) ?: return false
        var closeTimeDate = format.parse(closeTime) ?: return false
        if (getHours(closeTimeDate, format.timeZone) <= 6)
            closeTimeDate = addDays(closeTimeDate, 1)
        return closeTimeDate.before(format.parse(currentTime))
    }

    /**
     * True when today's opening time is still ahead of the current time. With no opening time,
     * this returns false.
     */
    fun isRestaurantStillClosed(restaurant: Restaurant): Boolean {
        val day = getCurrentDay()
        val format = SimpleDateFormat("HH:mm")
        format.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val currentTime = format.format(Date())
        val openTime = getOpenTime(
            restaurant,
            day,
            Date()
        ) ?: return false
        val date = format.parse(openTime) ?: return false
        return date.after(format.parse(currentTime))
    }

    /**
     * Any exception inside, such as parse receiving a null time, turns into 0 through runCatching.
     * The inner return leaves the function directly with the computed value.
     */
    fun getMinutesForOpen(restaurant: Restaurant): Int {
        return runCatching {
            val day = getCurrentDay()
            var minutes = 0L
            val format = SimpleDateFormat("HH:mm")
            val openTime = getOpenTime(
                restaurant,
                day,
                Date()
            )
            var closeFromTime = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(
                getCloseTime(
                    restaurant,
                    day,
                    Date()
                )
            )
            if (getHours(closeFromTime, TimeZone.getTimeZone("GMT")) <= 6)
                closeFromTime = addDays(closeFromTime, 1)
            val currentTime = format.format(Date())
            // Parsing in GMT makes each HH:mm value's time equal to its milliseconds since
            // midnight, so a difference divided by 60000 gives minutes. With an opening time of
            // "09:00" at "07:30", the result is 90. With a close of "22:00" at "23:00", it is 60 +
            // 540 = 600. Between opening and closing it stays 0.
            format.timeZone = TimeZone.getTimeZone("GMT")
            if (format.parse(currentTime)
                    .before(format.parse(openTime))
            ) minutes =
                (format.parse(openTime).time - format.parse(currentTime).time) / 60000
            if (format.parse(currentTime)
                    .after(closeFromTime)
            ) minutes =
                (format.parse("24:00").time - format.parse(currentTime).time + format.parse(openTime).time) / 60000
            return minutes.toInt()
        }.getOrDefault(0)
    }

    /**
     * Works like getCurrentDay, but for the given date and in the device time zone.
     */
    fun getDayOfWeek(date: Date): DayOfWeek { return DayOfWeek.valueOf(SimpleDateFormat("EEEE", Locale.ENGLISH).format(date).uppercase(Locale.ENGLISH)) }
    /**
     * Returns the current moment minus one calendar day, keeping the time of day. It serves as the
     * cutoff for dated entries.
     */
    private fun getYesterday(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        return calendar.time
    }
    /**
     * A null day count adds nothing, so the same instant comes back as a new Date.
     */
    private fun addDays(date: Date, days: Int?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        days?.let {
            calendar.add(Calendar.DAY_OF_MONTH, it)
        } ?: calendar.add(Calendar.DAY_OF_MONTH, 0)

        return calendar.getTime()
    }

    private fun getHours(date: Date, timeZone: TimeZone): Int {
        val calendar = Calendar.getInstance(timeZone)
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Checks the start date (passedDate or now) and the six days after it, keeping the start's
     * time of day. It returns the first date that is not reported closed and has an opening time.
     * If all seven checks fail, it returns null.
     */
    fun getNextWorkingDay(restaurant: Restaurant, passedDate: Date? = null): Date? {
        val scheduleList = addressStorage.restaurantScheduleList
        var date = passedDate ?: Date()

        var i = 0
        var openTime : String? = null
        do {
            val isClosed = restaurantCloseTimeMapper.isRestaurantClosed(restaurant, scheduleList, date)

            openTime = if (isClosed) {
                null
            } else {
                getOpenTime(restaurant, getDayOfWeek(date), date)
            }

            if (openTime != null) break

            i++
            date = addDays(date, 1)
        } while (i < 7)

        if (openTime == null) return null

        return date
    }

    /**
     * Selects entries the same way as getOpenTime but checks only the first entry's
     * round-the-clock flag. It returns false when nothing matches.
     */
    fun isRestaurantOpenAroundTheClock(restaurant: Restaurant, dayOfWeek: DayOfWeek, date: Date?): Boolean {
        val scheduleList = addressStorage.restaurantScheduleList
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val deliveryTime = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.daysOfWeek.contains(dayOfWeek) }
            .sortedBy { it.daysOfWeek.last().ordinal }

        val deliveryTimeSpecificDays = scheduleList
            .filter { restaurant.pk != null && it.restaurant == restaurant.pk && !it.isDelivery && !it.isClosed }
            .filter { it.date != null }
            .filter { simpleDateFormat.parse(it.date!!).after(getYesterday()) }
            .sortedBy { workTime -> workTime.date }

        val workTimes =
            if (date != null && deliveryTimeSpecificDays.any { it.date == simpleDateFormat.format(date) }) {
                deliveryTimeSpecificDays.filter { it.date == simpleDateFormat.format(date) }
            } else {
                deliveryTime
            }
        return workTimes.firstOrNull()?.isOpenAroundTheClock ?: false
    }
}
