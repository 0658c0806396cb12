/*
 * Builds the user-facing texts shown when a restaurant cannot serve an order right now, plus
 * related opening-time texts. getRestaurantCloseText chooses between a plain closed text and a
 * dated one. The dated text combines getDateString's relative or formatted day with
 * getTimeString's opening range from RestaurantWorkTimeMapper. The weekday is found by formatting
 * the date as an English day name and mapping it to DayOfWeek. The work-time lookups take that
 * weekday together with the date.
 */
package ru.dramerex.android.feature.beztarelok.menu.mapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.restaurant.pick.service.DayOfWeek
import ru.dramerex.android.service.dto.Restaurant

class ClosedRestaurantTextMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val workTimeMapper: RestaurantWorkTimeMapper,
) {

    /**
     * Returns null when either the type or the restaurant is missing. A restaurant flagged closed,
     * or a null date, gets the undated closed text; otherwise the dated variant is built for that
     * date.
     */
    fun getRestaurantCloseText(
        date: Date?,
        deliveryType: DeliveryType?,
        restaurant: Restaurant?
    ): String? {
        return when {
            deliveryType == null || restaurant == null -> null
            restaurant.closed == true || date == null -> getClosedText(deliveryType, restaurant)
            else -> getTodayClosedText(deliveryType, restaurant, date)
        }
    }

    /**
     * This when has no else, so it covers every DeliveryType constant. Adding a constant forces a
     * new branch here and in getTodayClosedText.
     */
    private fun getClosedText(deliveryType: DeliveryType, restaurant: Restaurant): String {
        val name = restaurant.name ?: ""
        return when (deliveryType) {
            DeliveryType.DELIVERY -> resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_delivery, name)
            DeliveryType.PICKUP -> resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_takeaway, name)
            DeliveryType.ON_TABLE -> resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_on_table, name)
        }
    }

    private fun getTodayClosedText(
        deliveryType: DeliveryType,
        restaurant: Restaurant,
        date: Date
    ): String {
        // The name is trimmed here, unlike in getClosedText, so surrounding spaces don't appear in
        // the dated text.
        val restaurantName = restaurant.name?.trim() ?: ""
        val dateString = getDateString(date)
        // The time range may be an empty string when either bound is unknown, and it is still
        // inserted into the format.
        val timeString = getTimeString(date, restaurant, deliveryType)
        return when (deliveryType) {
            DeliveryType.DELIVERY -> {
                if (dateString != null)
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_today_delivery, restaurantName, dateString, timeString)
                else
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_delivery, restaurantName)
            }
            DeliveryType.PICKUP -> {
                if (dateString != null)
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_today_takeaway, restaurantName, dateString, timeString)
                else
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_takeaway, restaurantName)
            }
            DeliveryType.ON_TABLE -> {
                if (dateString != null)
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_today_on_table, restaurantName, dateString, timeString)
                else
                    resourcesWrapper.getString(R.string.bez_tarelok_restaurant_closed_on_table, restaurantName)
            }
        }
    }

    /**
     * Compares calendar days in the device's default zone. The current day and the next day map to
     * fixed words, later dates to a "d MMMM" Russian day and month, and earlier days to an empty
     * string. tomorrow is now plus one day, so any date on that calendar day is caught by
     * isSameDay before the after check. The after check therefore applies only from the day after
     * onward.
     */
    fun getDateString(date: Date): String? {
        val today = Calendar.getInstance().apply { time = Date() }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val simpleDateFormat = SimpleDateFormat("d MMMM", Locale("ru", "RU"))
        return when {
            date.isSameDay(today.time) -> "c\u0435\u0433\u043e\u0434\u043d\u044f"
            date.isSameDay(tomorrow.time) -> "\u0437\u0430\u0432\u0442\u0440\u0430"
            date.after(tomorrow.time) -> simpleDateFormat.format(date)
            else -> ""
        }
    }

    /**
     * Same day means equal YEAR and DAY_OF_YEAR fields, so the time of day is ignored.
     */
    private fun Date.isSameDay(date: Date): Boolean {
        val currCal = Calendar.getInstance().apply { time = this@isSameDay }
        val tarCal = Calendar.getInstance().apply { time = date }
        return currCal[Calendar.YEAR] == tarCal[Calendar.YEAR] &&
                currCal[Calendar.DAY_OF_YEAR] == tarCal[Calendar.DAY_OF_YEAR]
    }

    private fun getTimeString(date: Date, restaurant: Restaurant, deliveryType: DeliveryType): String {
        // valueOf throws unless DayOfWeek has a constant named by the uppercase English weekday,
        // e.g. MONDAY.
        val dayOfWeek = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date).uppercase(Locale.ENGLISH)
        val dayOfWeekEnum = DayOfWeek.valueOf(dayOfWeek)
        val from = workTimeMapper.getOpenTime(restaurant, dayOfWeekEnum, date)
        // Delivery ends at the delivery cut-off time; pickup and on-table end at the closing time.
        val to = when (deliveryType) {
            DeliveryType.DELIVERY -> workTimeMapper.getDeliveryTimeTo(restaurant, dayOfWeekEnum, date)
            else -> workTimeMapper.getCloseTime(restaurant, dayOfWeekEnum, date)
        }
        // If either bound is missing, the result is an empty string rather than a half range.
        return if (from != null && to != null)
            resourcesWrapper.getString(R.string.bez_tarelok_restaurant_open_time, from, to)
        else ""
    }

    fun getDishNotAvailableText(date: Date, restaurant: Restaurant): String {
        val dayOfWeek = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date).uppercase(Locale.ENGLISH)
        val day = DayOfWeek.valueOf(dayOfWeek)
        val datString = getDateString(date)
        val openTime = workTimeMapper.getOpenTime(restaurant, day, date)
        // Falls back to restaurant.openFrom when no open time is found for that day, and to an
        // empty date part when getDateString gives null.
        return resourcesWrapper.getString(R.string.activity_dish_bez_tarelok_not_available, datString ?: "",
            openTime ?: restaurant.openFrom)
    }

    fun getRestaurantOpenTimeString(restaurant: Restaurant, date: Date): String {
        val dateStr = getDateString(date) ?: ""
        // Only this method formats the weekday in the Europe/Moscow zone. getDateString and the
        // other weekday lookups use the device's default zone, so near midnight the two can name
        // different days.
        val dayOfWeek = SimpleDateFormat("EEEE", Locale.ENGLISH).apply {
            this.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        }.format(date).uppercase(Locale.ENGLISH)
        val day = DayOfWeek.valueOf(dayOfWeek)
        val openTime = workTimeMapper.getOpenTime(restaurant, day, date) ?: ""
        return resourcesWrapper.getString(R.string.create_order_restaurant_work_time_string, dateStr, openTime)
    }
}
