/*
 * Builds the birthday picker model, with a title, a preselected date and a range from one hundred
 * years ago to eighteen years ago. Each bound is recomputed from the current clock on every call.
 */
package ru.dramerex.android.feature.loyalty.signup.mapper

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel

class DatePickModelProvider @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
) {

    fun provideBirthdayPickerModel(
        defaultDate: Date = getDefaultDate().time
    ): DatePickerModel {
        // A date not later than the lower bound, such as one 101 years back, is replaced by 1
        // January 1980.
        val pickDate = when {
            defaultDate.time > getMinDate().timeInMillis -> defaultDate
            else -> getDefaultDate().time
        }
        return DatePickerModel(
            titleText = resourcesWrapper.getString(R.string.date_picker_title),
            defaultDate = pickDate,
            minDate = getMinDate().time,
            maxDate = getMaxDate().time
        )
    }

    private fun getDefaultDate(): Calendar {
        // Only year, month and day are set, so the time of day comes from the current clock.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, 1980)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun getMaxDate(): Calendar {
        val date = Calendar.getInstance()
        // Only the year changes, so with today's month and day the latest selectable date is
        // exactly eighteen years ago.
        date.set(Calendar.YEAR, date.get(Calendar.YEAR) - 18)
        return date
    }

    private fun getMinDate(): Calendar {
        val date = Calendar.getInstance()
        date.set(Calendar.YEAR, date.get(Calendar.YEAR) - 100)
        return date
    }


}
