/*
 * Input for DatePickerDialog.newInstance: the title text plus the default, earliest and latest
 * selectable dates.
 */
package ru.dramerex.android.feature.loyalty.date.picker.dialog

import java.io.Serializable
import java.util.Date

data class DatePickerModel(
    val titleText: String,
    val defaultDate: Date,
    val minDate: Date,
    val maxDate: Date
) : Serializable
