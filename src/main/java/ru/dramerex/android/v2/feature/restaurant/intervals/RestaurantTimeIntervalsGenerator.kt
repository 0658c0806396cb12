/*
 * Builds lists of time slots, grouped by day, for a restaurant between two instants, with all
 * times in the Moscow zone. generateTimeIntervals walks forward one day at a time and skips days
 * that RestaurantCloseTimeMapper reports as closed. For each remaining day,
 * calculateOpeningDateTime and calculateClosingDateTime set the bounds, and parseTime turns the
 * schedule strings into zoned times. On the current day, the start is pushed to now plus
 * minMinutesAhead and rounded up to the step. Each day that gets slots is returned with a relative
 * label and a dd.MM.yyyy date.
 */
package ru.dramerex.android.v2.feature.restaurant.intervals

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.restaurant.pick.service.DayOfWeek
import ru.dramerex.android.service.dto.Restaurant

class RestaurantTimeIntervalsGenerator @Inject constructor(
    private val addressStorage: AddressStorage,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
) {

    companion object {
        private val MOSCOW_ZONE = ZoneId.of("Europe/Moscow")
        private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val TIME_FORMAT_SEC: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        private val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    }

    /**
     * Slots are single clock times spaced intervalMinutes apart, and both ends are included. For
     * example, bounds of 10:00 and 11:00 with a step of 15 give 10:00, 10:15, 10:30, 10:45 and
     * 11:00.
     */
    fun generateTimeIntervals(
        restaurant: Restaurant,
        startDate: Date,
        endDate: Date,
        generationStartTime: String,
        generationEndTime: String,
        intervalMinutes: Int = 15,
        minMinutesAhead: Int = 0,
    ): List<IntervalResponse> {
        // The schedule list is read once and reused for every day's closed check.
        val schedule = addressStorage.restaurantScheduleList

        val start = startDate.toZonedDateTime()
        val end = endDate.toZonedDateTime()
        val now = ZonedDateTime.now(MOSCOW_ZONE)
        // This floor is applied only when the day being built is today.
        val minimumStartTime = now.plusMinutes(minMinutesAhead.toLong())

        val result = mutableListOf<IntervalResponse>()
        var currentDate = start

        while (currentDate.isBefore(end)) {
            // Closed days are skipped until an open day is found or the end is reached. Because
            // plusDays is used, currentDate keeps the time of day of startDate.
            while (currentDate.isBefore(end) &&
                restaurantCloseTimeMapper.isRestaurantClosed(
                    restaurant = restaurant,
                    schedule = schedule,
                    date = currentDate.toDate(),
                )
            ) {
                currentDate = currentDate.plusDays(1)
            }
            if (!currentDate.isBefore(end)) break

            val jsCurrentDate = Date.from(currentDate.toInstant())
            val isDeliveryDayWeekend = restaurantWorkTimeMapper.getDayOfWeek(date = jsCurrentDate)

            var dayStartTime =
                calculateOpeningDateTime(
                    restaurant,
                    isDeliveryDayWeekend,
                    currentDate,
                    start,
                    generationStartTime,
                )

            // Если день — это сегодня, то первый разрешённый интервал не раньше minimumStartTime
            if (isSameDay(currentDate, now) && dayStartTime.isBefore(minimumStartTime)) {
                // For example, if now is 10:07 and minMinutesAhead is 20, the floor is 10:27,
                // which rounds to 10:30 with a step of 15.
                dayStartTime = minimumStartTime.roundUpToNextMinute(intervalMinutes)
            }

            var dayEndTime =
                calculateClosingDateTime(
                    restaurant,
                    isDeliveryDayWeekend,
                    currentDate,
                    generationEndTime,
                    end,
                )

            // The check is strict, so a day whose bounds are equal produces no slots.
            if (dayEndTime.isAfter(dayStartTime)) {
                val intervals = mutableListOf<Interval>()

                var currentStart = dayStartTime
                // The loop uses !isAfter so that a slot landing exactly on dayEndTime is still
                // added.
                while (!currentStart.isAfter(dayEndTime)) {
                    intervals.add(
                        Interval(
                            time = currentStart.format(TIME_FORMAT),
                            actualData = currentStart.format(TIME_FORMAT),
                            isAsap = false,
                        ),
                    )
                    currentStart = currentStart.plusMinutes(intervalMinutes.toLong())
                }

                if (intervals.isNotEmpty()) {
                    result.add(
                        IntervalResponse(
                            day = getRelativeDayLabel(currentDate),
                            date = currentDate.format(DATE_FORMAT),
                            intervals = intervals,
                        ),
                    )
                }
            }

            // The day advances only after the day's bounds are built, so each calendar day is
            // visited once.
            currentDate = currentDate.plusDays(1)
        }

        return result
    }

    /**
     * The result is the latest of three times: the start instant, but only on its own calendar
     * day; the restaurant's opening time; and generationStartTime. For example, with an opening
     * time of 09:00, a generation start of 08:00 and a start of 10:15 on the same day, the result
     * is 10:15.
     */
    private fun calculateOpeningDateTime(
        restaurant: Restaurant,
        isDeliveryDayWeekend: DayOfWeek,
        currentDate: ZonedDateTime,
        startDate: ZonedDateTime,
        generationStartTime: String,
    ): ZonedDateTime {
        var dayStartTime: ZonedDateTime? =
            startDate.takeIf {
                isSameDay(
                    d1 = currentDate,
                    d2 = startDate,
                )
            }

        val restaurantStart =
            restaurantWorkTimeMapper.getOpenTime(
                restaurant = restaurant,
                dayOfWeek = isDeliveryDayWeekend,
                date = currentDate.toDate(),
            )?.let {
                parseTime(it, currentDate.toLocalDate())
            }

        // The list is never empty, because the parsed generationStartTime is always present. If
        // that string cannot be parsed, parseTime throws instead.
        val selected = listOfNotNull(
            restaurantStart,
            parseTime(generationStartTime, currentDate.toLocalDate()),
        ).maxBy { it.toInstant().toEpochMilli() }

        if (dayStartTime == null || !dayStartTime.isAfter(selected)) {
            dayStartTime = selected
        }
        return dayStartTime
    }

    /**
     * The result is the earliest of three times: the end instant, but only on its own day; the
     * restaurant's closing time; and generationEndTime. If there is no closing time, the
     * generation end is used in its place.
     */
    private fun calculateClosingDateTime(
        restaurant: Restaurant,
        isDeliveryDayWeekend: DayOfWeek,
        currentDate: ZonedDateTime,
        generationEndTime: String,
        endDate: ZonedDateTime,
    ): ZonedDateTime {
        var dayEndTime =
            endDate.takeIf { isSameDay(currentDate, d2 = endDate) }
        val restaurantEnd =
            restaurantWorkTimeMapper.getCloseTime(
                restaurant,
                isDeliveryDayWeekend,
                currentDate.toDate(),
            )?.let {
                parseTime(it, currentDate.toLocalDate())
            }
                ?: parseTime(generationEndTime, currentDate.toLocalDate())
        val generationEndTime = parseTime(generationEndTime, currentDate.toLocalDate())
        // Both times are on the same calendar date here. So a close time of 02:00 counts as
        // earlier than a generation end of 23:00 and is the one selected.
        val selected = if (restaurantEnd.isBefore(generationEndTime)) restaurantEnd else generationEndTime
        dayEndTime = if (dayEndTime == null || !dayEndTime.isBefore(selected)) selected else dayEndTime
        // An end time with an hour from 1 to 5 is moved to the next day, so a 02:00 close becomes
        // 02:00 tomorrow. An hour of 0 is not moved, but a "24:00" close already falls on the next
        // day because of parseTime.
        if (dayEndTime.hour in 1..5) {
            dayEndTime = dayEndTime.plusDays(1)
        }
        return dayEndTime
    }

    private fun hasAtLeastIntervalBetween(
        later: ZonedDateTime,
        earlier: ZonedDateTime,
        intervalMinutes: Int,
    ): Boolean {
        return Duration.between(earlier, later).toMinutes() >= intervalMinutes
    }

    private fun isSameDay(
        d1: ZonedDateTime,
        d2: ZonedDateTime,
    ): Boolean {
        // Two values count as the same day when their calendar dates match in each value's own
        // zone. Every value passed in here is in the Moscow zone.
        return d1.toLocalDate() == d2.toLocalDate()
    }

    private fun ZonedDateTime.roundUpToNextMinute(stepMinutes: Int): ZonedDateTime {
        val totalMinutes = this.hour * 60 + this.minute
        // This is a ceiling division on minutes since midnight. For example, 10:27 is 627 minutes;
        // (627 + 14) / 15 = 41, and 41 × 15 = 615, which is 10:15. Seconds and nanoseconds are
        // dropped.
        val roundedMinutes = ((totalMinutes + stepMinutes - 1) / stepMinutes) * stepMinutes
        // Rounding may reach 24:00, which rolls over to the next day's midnight
        return this.withHour(0)
            .withMinute(0)
            .withSecond(0)
            .withNano(0)
            .plusMinutes(roundedMinutes.toLong())
    }

    /**
     * "24:00" and "24:00:00" are mapped to midnight at the start of the next day. Other strings
     * are parsed as HH:mm:ss first and then as HH:mm. If both formats fail, the exception from the
     * second parse is thrown.
     */
    private fun parseTime(timeStr: String, date: LocalDate): ZonedDateTime {
        val trimmed = timeStr.trim()
        return when (trimmed) {
            "24:00", "24:00:00" ->
                date.plusDays(1).atStartOfDay(MOSCOW_ZONE)

            else -> {
                try {
                    LocalTime.parse(trimmed, TIME_FORMAT_SEC)
                } catch (e: Exception) {
                    LocalTime.parse(trimmed, TIME_FORMAT)
                }.let { date.atTime(it) }
                    .atZone(MOSCOW_ZONE)
            }
        }
    }

    /**
     * The Date instant is read in the Moscow zone, so the calendar day follows Moscow time and not
     * the device's zone.
     */
    private fun Date.toZonedDateTime(): ZonedDateTime = toInstant().atZone(MOSCOW_ZONE)

    private fun ZonedDateTime.toDate(): Date = Date.from(toInstant())

    /**
     * The label is "Сегодня", "Завтра" or "Послезавтра" for today, tomorrow and the day after
     * tomorrow. Any other date gets an empty string. Today is found by reading the clock again
     * here.
     */
    private fun getRelativeDayLabel(
        date: ZonedDateTime,
        zone: ZoneId = ZoneId.of("Europe/Moscow"),
    ): String {
        val today = ZonedDateTime.now(zone).toLocalDate()
        val targetDate = date.toLocalDate()

        return when (targetDate) {
            today -> "Сегодня"
            today.plusDays(1) -> "Завтра"
            today.plusDays(2) -> "Послезавтра"
            else -> ""
        }
    }
}
