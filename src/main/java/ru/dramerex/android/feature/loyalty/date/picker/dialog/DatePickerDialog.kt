/*
 * Builds a Material date picker from a DatePickerModel. The calendar is limited to the model's
 * minimum and maximum dates, and the default date is clamped into that range before it is
 * preselected.
 */
package ru.dramerex.android.feature.loyalty.date.picker.dialog

import android.text.format.DateUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import ru.dramerex.android.R
import java.util.Calendar

class DatePickerDialog {

    companion object {

        fun newInstance(model: DatePickerModel): MaterialDatePicker<Long> {
            // One Calendar is reused to turn each Date into epoch milliseconds.
            val calendar = Calendar.getInstance()

            calendar.time = model.minDate
            val minMillis = calendar.timeInMillis

            calendar.time = model.maxDate
            val maxMillis = calendar.timeInMillis

            calendar.time = model.defaultDate

            // Clamps the default into range, so a default earlier than minDate selects minDate.
            val defaultSelectionMillis = calendar.timeInMillis.coerceAtLeast(minMillis)
                .coerceAtMost(maxMillis)

            // Adds the default zone's offset at that instant to the selection, e.g. 10,800,000 ms
            // at UTC+3.
            val offset = calendar.timeZone.getOffset(calendar.timeInMillis)
            val selectionMillis = defaultSelectionMillis + offset

            // The picker's days are UTC midnights, so the lower bound is taken back to the start
            // of its local day, which keeps the minimum date's own day selectable.
            val minDayMillis = minMillis + calendar.timeZone.getOffset(minMillis)
            val validator = CompositeDateValidator.allOf(
                listOf<CalendarConstraints.DateValidator>(
                    DateValidatorPointForward.from(minDayMillis - minDayMillis.mod(DateUtils.DAY_IN_MILLIS)),
                    DateValidatorPointBackward.before(maxMillis + calendar.timeZone.getOffset(maxMillis))
                )
            )

            val constraints = CalendarConstraints.Builder()
                .setStart(minMillis)
                .setEnd(maxMillis)
                .setOpenAt(selectionMillis)
                .setValidator(validator)
                .build()

            return MaterialDatePicker
                .Builder
                .datePicker()
                .setSelection(selectionMillis)
                .setTheme(R.style.materialDatePickerStyle)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setTitleText(model.titleText)
                .setCalendarConstraints(constraints)
                .build()
        }

    }

}
