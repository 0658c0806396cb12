/*
 * Builds the day-by-day list of two-hour ordering slots that a special-menu event offers, for
 * pickup or delivery. generateIntervals walks days from a start date up to an end date and skips
 * days the restaurant is closed. The start comes from the event window, its delay and the 14:00
 * Moscow cut-off, and the end is capped by the pre-order limit. For each day, getStartingTime and
 * getClosingTime give a clock-time window, which is cut into two-hour slots. Clock times are
 * parsed from HH:mm in GMT+03:00, so they compare as times on one reference day.
 */
package ru.dramerex.android.feature.specialmenu.delivery.type.presenter

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.restaurant.pick.service.DayOfWeek
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.service.dto.Restaurant

/**
 * SimpleDateFormat parses 24:00 leniently as midnight of the following reference day, so it sorts
 * after every start time.
 */
private const val CLOSING_TIME = "24:00"

private const val OPENING_TIME = "00:00"

/**
 * The earliest slot start on the first pass, for both pickup and delivery.
 */
private const val FIRST_DAY_OPENING_TIME = "10:00"

class SpecialMenuIntervalGenerator @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStorage: AddressStorage,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val settingStorage: SettingStorage,
) {

    /**
     * Returns one IntervalResponse for each day that has at least one slot. A null restaurant
     * gives an empty list.
     */
    fun generateIntervals(
        restaurant: Restaurant?,
        model: SpecialMenuEventModel,
        deliveryType: DeliveryType
    ): List<IntervalResponse> {
        if (restaurant == null) return emptyList()
        val restaurantScheduleList = addressStorage.restaurantScheduleList
        // Slot labels and times use GMT+03:00, while formDate uses the device zone for day
        // strings.
        val formIntervalTime = SimpleDateFormat("HH:mm")
        formIntervalTime.timeZone = TimeZone.getTimeZone("GMT+03:00")
        val formDate = SimpleDateFormat("dd.MM.yyyy")
        val intervalsForSpecialMenuList: MutableList<IntervalResponse> = mutableListOf()

        var countInterval = 0

        // The start and end are full timestamps, and the loop runs while the current day is before
        // the end date.
        var intervalDateStart = getEvenStartDate(model)
        val eventEndDate = getEventEndDate(intervalDateStart, model)

        days@ while (intervalDateStart.before(eventEndDate)) {
            // This counts loop passes, not days with slots, so only the first pass is treated as
            // the first day by getStartingTime.
            countInterval++
            val intervalsForSpecialMenu = mutableListOf<Interval>()
            // Skip the days when the restaurant is closed
            while (restaurantCloseTimeMapper
                    .isRestaurantClosed(restaurant, restaurantScheduleList, intervalDateStart)
            ) {
                intervalDateStart = addDays(intervalDateStart, 1)
                // Skipping stops once the end date is reached, so the walk never passes it.
                if (!intervalDateStart.before(eventEndDate)) break@days
            }
            val dayOfWeek: DayOfWeek? = restaurantWorkTimeMapper.getDayOfWeek(intervalDateStart)

            var timeOfInterval = getStartingTime(
                restaurant, dayOfWeek, intervalDateStart, countInterval == 1, model, deliveryType
            )

            val getRestaurantClosingTime = getClosingTime(
                restaurant, dayOfWeek, intervalDateStart, model, deliveryType
            )
            // Example: a pickup opening of 09:15 rounds to 10:00, and closing is 22:00. Slots then
            // start at 10, 12, 14, 16, 18 and 20, and 22:00 ends the loop.
            while (timeOfInterval.before(getRestaurantClosingTime)) {
                // A slot is made only when a full two hours remain before closing, so the end that
                // getIntervalEndTime returns is always two hours after the start.
                if (isMoreThanTwoHoursApart(getRestaurantClosingTime, timeOfInterval)) {
                    val specialMenuTime = Interval(
                        resourcesWrapper.getString(
                            R.string.special_menu_time_interval,
                            formIntervalTime.format(timeOfInterval),
                            formIntervalTime.format(getIntervalEndTime(timeOfInterval, getRestaurantClosingTime))
                        ),
                        formIntervalTime.format(timeOfInterval),
                        false
                    )
                    // On a future day every fitting slot is kept. On today, a slot is kept only if
                    // its start is after the current GMT+03:00 clock time.
                    if (formDate.format(intervalDateStart) != formDate.format(Date())) {
                        if (getRestaurantClosingTime.after(timeOfInterval))
                            intervalsForSpecialMenu.add(specialMenuTime)
                    } else {
                        // Formatting and then parsing the current time reduces it to a time on the
                        // same reference day as timeOfInterval.
                        if (timeOfInterval.after(formIntervalTime.parse(formIntervalTime.format(Date()))))
                            intervalsForSpecialMenu.add(specialMenuTime)
                    }
                }
                // Steps are fixed at two hours from the day's start time, so a start of 13:30
                // gives slots at 13:30, 15:30 and so on.
                timeOfInterval = addHours(timeOfInterval, 2)
            }
            if (intervalsForSpecialMenu.isNotEmpty()) {
                intervalsForSpecialMenuList.add(
                    IntervalResponse(
                        formDate.format(intervalDateStart),
                        formDate.format(intervalDateStart),
                        intervalsForSpecialMenu
                    )
                )
            }
            intervalDateStart = addDays(intervalDateStart, 1)
        }

        return intervalsForSpecialMenuList
    }

    /**
     * An activeFrom later than now plus the delay is used unchanged. Otherwise the start is
     * activeFrom, or now if the event is already active, shifted by the delay plus one day after
     * 14:00 Moscow. Example: with delay 1, an active event and a time of 15:00, the start is now
     * plus two days.
     */
    private fun getEvenStartDate(model: SpecialMenuEventModel): Date {
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).time
        val secondDay = if (isAfter2PM()) 1 else 0
        return if (model.activeFrom.after(currentDate)) {
            if (model.activeFrom.after(addDays(currentDate, model.delay.toInt()))) {
                model.activeFrom
            } else {
                addDays(model.activeFrom, model.delay.plus(secondDay).toInt())
            }
        } else {
            addDays(currentDate, model.delay.plus(secondDay).toInt())
        }
    }

    /**
     * If activeTo is null or lies beyond the start plus specialMenuMaxDaysForPreOrder, the end is now plus
     * that limit. Otherwise it is the day after activeTo, so activeTo's own day can still be
     * walked.
     */
    private fun getEventEndDate(eventStartDate: Date, model: SpecialMenuEventModel): Date {
        val eventEndDate = model.activeTo
        return if (model.activeTo == null || model.activeTo!!.after(
                addDays(
                    eventStartDate,
                    settingStorage.specialMenuMaxDaysForPreOrder
                )
            )
        ) {
            addDays(Date(), settingStorage.specialMenuMaxDaysForPreOrder)
        } else {
            addDays(eventEndDate, 1)
        }
    }

    /**
     * A null days count adds nothing, and Calendar rolls the month and year as needed.
     */
    fun addDays(date: Date?, days: Int?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, days ?: 0)
        return calendar.time
    }

    /**
     * Gives the day's first slot start as a clock time. For pickup, it is the opening hour rounded
     * to an even hour, or 00:00 if unknown, raised to 10:00 on the first pass, and pushed later to
     * activeFrom's time on activeFrom's own day. For delivery on activeFrom's day, it is
     * activeFrom's time on a first pass later than 10:00, and 10:00 otherwise. On other days it is
     * 10:00 on the first pass and 00:00 after.
     */
    private fun getStartingTime(
        restaurant: Restaurant?,
        dayOfWeek: DayOfWeek?,
        intervalDate: Date,
        first: Boolean,
        model: SpecialMenuEventModel,
        deliveryType: DeliveryType,
    ): Date {
        val formIntervalTime = SimpleDateFormat(
            "HH:mm", Locale("ru", "RU")
        )
        return try {
            formIntervalTime.timeZone = TimeZone.getTimeZone("GMT+03:00")
            val activeFrom = model.activeFrom
            // diffTimeFrom is set only on activeFrom's calendar day, as its GMT+03:00 clock time.
            val isSameDate = isSameDate(intervalDate, activeFrom)
            val diffTimeFrom =
                if (isSameDate) formIntervalTime.parse(formIntervalTime.format(activeFrom))
                else null
            if (deliveryType == DeliveryType.PICKUP) {
                val startTime =
                    restaurantWorkTimeMapper.getOpenTime(restaurant!!, dayOfWeek!!, intervalDate)
                var start =
                    if (startTime == null) formIntervalTime.parse(OPENING_TIME) else roundToNextEvenHour(
                        formIntervalTime.parse(startTime)
                    )
                if (first && start.before(formIntervalTime.parse(FIRST_DAY_OPENING_TIME))) {
                    start = formIntervalTime.parse(FIRST_DAY_OPENING_TIME)
                }
                if (diffTimeFrom?.after(start) == true) diffTimeFrom
                else start
            } else {
                return if (diffTimeFrom?.after(formIntervalTime.parse(OPENING_TIME)) == true) {
                    return if (first && diffTimeFrom.after(
                            formIntervalTime.parse(
                                FIRST_DAY_OPENING_TIME
                            )
                        )
                    ) diffTimeFrom else formIntervalTime.parse(FIRST_DAY_OPENING_TIME)
                } else {
                    if (first) formIntervalTime.parse(FIRST_DAY_OPENING_TIME)
                    else formIntervalTime.parse(OPENING_TIME)
                }


            }
        } catch (e: Throwable) {
            // Any exception, including one from the work-time mapper, yields midnight on the
            // reference day.
            formIntervalTime.parse(OPENING_TIME)
        }!!
    }

    /**
     * Gives the day's slot end. Pickup uses the restaurant's closing time or 24:00, and delivery
     * uses 24:00. On the last day, either one is capped by the end's clock time, and the day after
     * activeTo gives no slots. The
     * start and end dates are recomputed on every call.
     */
    private fun getClosingTime(
        restaurant: Restaurant?,
        dayOfWeek: DayOfWeek?,
        intervalDate: Date,
        model: SpecialMenuEventModel,
        deliveryType: DeliveryType,
    ): Date {
        val formIntervalTime = SimpleDateFormat("HH:mm")
        formIntervalTime.timeZone = TimeZone.getTimeZone("GMT+03:00")
        val eventStartDate = getEvenStartDate(model)
        val activeEnd = getEventEndDate(eventStartDate, model)
        val endsAtActiveTo = model.activeTo != null && !model.activeTo!!.after(
            addDays(eventStartDate, settingStorage.specialMenuMaxDaysForPreOrder)
        )
        val lastDate = if (endsAtActiveTo) model.activeTo!! else activeEnd
        val isDayAfterEnd = endsAtActiveTo && isSameDate(intervalDate, activeEnd)
        val isSameDate = isSameDate(intervalDate, lastDate)
        val diffTimeTo =
            if (isSameDate) formIntervalTime.parse(formIntervalTime.format(lastDate))
            else if (isDayAfterEnd) formIntervalTime.parse(OPENING_TIME) else null
        var date = if (deliveryType == DeliveryType.PICKUP) {
            val endTime = restaurantWorkTimeMapper.getCloseTime(restaurant!!, dayOfWeek!!, intervalDate)
            val end = endTime?.let { formIntervalTime.parse(it) } ?: formIntervalTime.parse(
                CLOSING_TIME
            )
            if (diffTimeTo?.before(end) == true) diffTimeTo else end!!
        } else {
            if (diffTimeTo?.before(formIntervalTime.parse(CLOSING_TIME)) == true) diffTimeTo else formIntervalTime.parse(
                CLOSING_TIME
            )
        }
        // Closing hours after midnight belong to the next day
        val closeCalendar = Calendar.getInstance(formIntervalTime.timeZone)
        closeCalendar.time = date!!
        val closeHour = closeCalendar.get(Calendar.HOUR_OF_DAY)
        if (closeHour != 0 && closeHour < 6) date = addDays(date, 1)
        // By here the date is either a clock time on the reference day or, for a close at 24:00 or
        // from 01:00 to 05:59, the day after. Either way it compares after every start.
        return date
    }

    /**
     * The gap is floored to whole hours. Under 1 returns the closing time, over 2 returns the
     * start plus 2, and otherwise the start plus that count. Example: 20:00 to 21:30 floors to 1
     * and gives 21:00.
     */
    private fun getIntervalEndTime(intervalTime: Date, restaurantClosingTime: Date): Date {
        val hoursDifference = TimeUnit.MILLISECONDS.toHours(
            restaurantClosingTime.time - intervalTime.time
        )
        return when {
            hoursDifference < 1 -> restaurantClosingTime
            hoursDifference > 2 -> addHours(intervalTime, 2)
            else -> addHours(intervalTime, hoursDifference.toInt())
        }
    }

    private fun addHours(date: Date, hours: Int?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR, hours ?: 0)
        return calendar.time
    }

    /**
     * Compares year, month and day in the device's default zone. A null on either side gives
     * false.
     */
    private fun isSameDate(date1: Date?, date2: Date?): Boolean {
        if (date1 == null || date2 == null) return false

        val eventCalendar = Calendar.getInstance()
        eventCalendar.time = date1

        val activeToCalendar = Calendar.getInstance()
        activeToCalendar.time = date2

        val eventYear = eventCalendar.get(Calendar.YEAR)
        val eventMonth = eventCalendar.get(Calendar.MONTH)
        val eventDay = eventCalendar.get(Calendar.DAY_OF_MONTH)

        val activeToYear = activeToCalendar.get(Calendar.YEAR)
        val activeToMonth = activeToCalendar.get(Calendar.MONTH)
        val activeToDay = activeToCalendar.get(Calendar.DAY_OF_MONTH)

        return (eventYear == activeToYear && eventMonth == activeToMonth && eventDay == activeToDay)
    }

    /**
     * Only a time strictly after 14:00 Moscow counts, so exactly 14:00 gives false.
     */
    fun isAfter2PM(): Boolean {
        val zoneId = ZoneId.of("Europe/Moscow")
        val zonedDateTime = ZonedDateTime.now(zoneId)
        val currentTime = zonedDateTime.toLocalTime()
        val timeToCheck = LocalTime.of(14, 0)
        return currentTime.isAfter(timeToCheck)
    }

    /**
     * True only if a day with the chosen date lists an interval whose time equals the chosen time.
     * A null list gives false, and the search stops at the first match.
     */
    fun isIntervalValid(
        intervalsListResponse: List<IntervalResponse>?,
        deliveryTimeResult: DeliveryTimeResult?,
    ): Boolean {
        var result = false
        intervalsListResponse?.let { list ->
            for (res in list) {
                if (res.date == deliveryTimeResult?.date) {
                    for (inter in res.intervals) {
                        if (inter.time == deliveryTimeResult.time) {
                            result = true
                            return@let
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Example: 09:30 becomes 10:00, 08:45 becomes 10:00, and 08:00 stays. Hours are read in
     * GMT+03:00. An hour of 23 sets 24, which Calendar rolls to 00:00 the next day.
     */
    private fun roundToNextEvenHour(date: Date): Date {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:00"))
        calendar.time = date
        val hasMinutes = calendar.get(Calendar.MINUTE) > 0 || calendar.get(Calendar.SECOND) > 0

        // Обнуляем минуты и секунды
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Получаем текущий час
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        // Если час уже четный, оставляем его
        val newHour = if (hour % 2 == 0 && !hasMinutes) {
            hour
        } else {
            hour + 2 - hour % 2
        }

        // Устанавливаем новый час
        if (hour != newHour || calendar.get(Calendar.MINUTE) > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, newHour)
        }

        return calendar.time
    }

    /**
     * True when date1 is at least two hours after date2. A date1 earlier than date2 gives false.
     */
    private fun isMoreThanTwoHoursApart(date1: Date, date2: Date): Boolean {
        // Разница в миллисекундах
        val diffMillis = date1.time - date2.time
        // Количество миллисекунд в двух часах
        val twoHoursMillis = 2 * 60 * 60 * 1000L
        // Проверяем, составляет ли разница не менее 2 часов
        return diffMillis >= twoHoursMillis
    }
}
