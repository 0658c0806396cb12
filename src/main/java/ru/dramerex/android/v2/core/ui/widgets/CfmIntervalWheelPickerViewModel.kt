/*
 * Holds the selection state for a two-wheel day and time picker and turns the current choice into
 * an ExactTime result. mountData seeds the state from the list of days and an optional earlier
 * booking. onDaySelected and onTimeIntervalSelected update it as the user changes the selection.
 * Each of the three ends by calling buildTimeResult, which reads the selected day and time index
 * back from state and writes timeResult.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime

class CfmIntervalWheelPickerViewModel @Inject constructor(

): ViewModel() {

    /**
     * Backed by Compose mutable state, so each reassignment of a copied state notifies composables
     * that read it.
     */
    var state: CfmIntervalWheelPickerState by mutableStateOf(CfmIntervalWheelPickerState())

    fun mountData(intervals: List<IntervalResponse>, bookingTimeResult: ExactTime?) {
        var dayIndex = 0
        var intervalIndex = 0
        // When no day's date equals the booking's date, day stays null and dayIndex keeps its
        // default of 0.
        val day: IntervalResponse? = intervals.firstOrNull { it.date == bookingTimeResult?.date }?.let { selectedDay ->
            dayIndex = intervals.indexOf(selectedDay)
            selectedDay
        }
        val interval = day?.intervals?.firstOrNull { it.time == bookingTimeResult?.time }?.let { selectedInterval ->
            intervalIndex = day.intervals.indexOf(selectedInterval)
            selectedInterval
        }
        // When no day matched, the time wheel shows the first day's slots while selectedDay stays
        // null, so the wheels point at the first day and its first slot.
        val intervalsItems = day?.intervals ?: intervals.firstOrNull()?.intervals ?: emptyList()
        state = state.copy(
            intervals = intervals,
            dateItems = intervals,
            timeIntervalItems = intervalsItems,
            selectedDay = day,
            selectedDayIndex = if (dayIndex < 0) 0 else dayIndex,
            selectedTimeInterval = interval,
            selectedTimeIntervalIndex = if (intervalIndex < 0) 0 else intervalIndex
        )
        buildTimeResult()
    }

    fun onDaySelected(dateItem: IntervalResponse) {
        val timeInterval = state.selectedTimeInterval
        // Keeps the same slot across days when the new day has an interval with equal actualData;
        // otherwise the time selection is cleared and the index resets to 0.
        val selectedTimeInterval = dateItem.intervals.firstOrNull {
            it.actualData == timeInterval?.actualData
        }
        state = state.copy(
            timeIntervalItems = dateItem.intervals,
            selectedDay = dateItem,
            selectedDayIndex = state.dateItems.indexOf(dateItem),
            selectedTimeInterval = selectedTimeInterval,
            selectedTimeIntervalIndex = if (selectedTimeInterval != null) dateItem.intervals.indexOf(selectedTimeInterval) else 0
        )
        buildTimeResult()
    }

    fun onTimeIntervalSelected(timeInterval: Interval) {
        state = state.copy(
            selectedTimeInterval = timeInterval,
            selectedTimeIntervalIndex = state.timeIntervalItems.indexOf(timeInterval)
        )
        buildTimeResult()
    }

    fun buildTimeResult()  {
        // With no selected day it uses the first day, as mountData's default wheel does; with no
        // days at all, timeResult is left as it was.
        val selectedDay = state.selectedDay ?: state.intervals.firstOrNull() ?: return
        val day = selectedDay.day
        val date = selectedDay.date
        // An index past the end, for example 5 on a day with 3 slots, falls back to the first
        // slot; a day with no slots leaves timeResult unchanged.
        selectedDay.intervals.getOrNull(state.selectedTimeIntervalIndex)?.let { interval ->
            val newTimeResult = ExactTime(
                day = day,
                date = date,
                time = interval.time,
                isAsap = interval.isAsap
            )
            state = state.copy(
                timeResult = newTimeResult
            )
        } ?: selectedDay.intervals.firstOrNull()?.let { firstInterval ->
            val newTimeResult = ExactTime(
                day = day,
                date = date,
                time = firstInterval.time,
                isAsap = firstInterval.isAsap
            )
            state = state.copy(
                timeResult = newTimeResult
            )
        }
    }

    data class CfmIntervalWheelPickerState(
        val intervals: List<IntervalResponse> = listOf(),
        val dateItems: List<IntervalResponse> = listOf(),
        val timeIntervalItems: List<Interval> = listOf(),
        val selectedDay: IntervalResponse? = null,
        val selectedDayIndex: Int = 0,
        val selectedTimeInterval: Interval? = null,
        val selectedTimeIntervalIndex: Int = 0,
        val timeResult: ExactTime? = null,
    )
}
