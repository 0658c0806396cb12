/*
 * Turns a yyyy-MM-dd date and an optional time into a label for the secondary button. The date
 * part is empty for today, a resource word for tomorrow or the day after, and otherwise a Russian
 * day-and-month string. The time part is empty when no time is given. The two parts are joined and
 * passed as the single argument of one string resource.
 */
package ru.dramerex.android.feature.dish.details.mapper

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper

class DishAvailableMapper @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper
) {
    fun map(dateString: String, timeString: String?): String? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")

        // A malformed dateString makes parse throw ParseException, and that exception reaches the
        // caller.
        val date: Date = formatter.parse(dateString) ?: return null

        return resourcesWrapper.getString(
            R.string.activity_dish_details_subhead_secondary_button_select_date,
            getDateString(date) + getTime(timeString)
        )
    }

    @SuppressLint("StringFormatMatches")
    private fun getTime(time: String?): String {
        if (time != null) {
            return resourcesWrapper.getString(
                R.string.activity_dish_details_subhead_secondary_button_select_time,
                time
            )
        }
        return ""
    }

    private fun getDateString(date: Date): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        // The trailing space in the pattern separates the day and month from any time text
        // appended after it.
        val localeFormatter = SimpleDateFormat("dd MMMM ", Locale("Ru"))

        // Formatting and then parsing the current moment drops its time of day. Today is therefore
        // midnight and compares equal to a parsed date that has no time.
        val today = formatter.parse(formatter.format(Date()))
        return when {
            date == today -> ""
            date == today.addDays(1) -> resourcesWrapper.getString(R.string.activity_dish_details_date_mapper_tomorrow)
            date == today.addDays(2) -> resourcesWrapper.getString(R.string.activity_dish_details_date_mapper_after_tomorrow)
            else -> localeFormatter.format(date)
        }
    }

    private fun Date.addDays(days: Int?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar.add(Calendar.DATE, days ?: 0)
        return calendar.time
    }
}
