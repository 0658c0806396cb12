/*
 * Matches delivery intervals against the earliest date and time a dish becomes available. Dates
 * are parsed as yyyy-MM-dd and compared whole. On the availability date itself, each interval's
 * start time is compared with the availability time; later days are kept in full, and earlier days
 * are dropped. One method trims the whole list, and the other returns only the first slot that
 * qualifies.
 */
package ru.dramerex.android.feature.delivery.type.presenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.service.dto.search.DishAvailableInterval

class DishIntervalFilter @Inject constructor() {

    fun filteringIntervalsByDishAvailability(
        availableInterval: DishAvailableInterval,
        intervals: List<IntervalResponse>
    ): List<IntervalResponse> {
        val filteredResult = mutableListOf<IntervalResponse>()
        val formatDate = SimpleDateFormat("yyyy-MM-dd")
        val formatTimeWithSeconds = SimpleDateFormat("HH:mm:ss")
        val formatTimeWithoutSeconds = SimpleDateFormat("HH:mm")
        // Without an availability date or time, the input list comes back unchanged.
        return availableInterval.date?.let { stringDate ->
            val dateFromAvailableInterval = formatDate.parse(stringDate)
            availableInterval.time?.let { stringTime ->
                val timeFromAvailableInterval = formatTimeWithSeconds.parse(stringTime)
                intervals.forEach {
                    val dateFromIntervalsList = formatDate.parse(it.date)
                    // Days before the availability date are skipped entirely.
                    if (!dateFromIntervalsList.before(dateFromAvailableInterval)) {
                        val filteredIntervals = mutableListOf<Interval>()
                        if (dateFromIntervalsList == dateFromAvailableInterval) {
                            // Both parsed times hold only hour and minute. With an availability
                            // time of 12:30:00, an interval whose actualData is 12:30 or 12:45 is
                            // kept and one at 12:15 is dropped.
                            it.intervals.forEach { interval ->
                                if (formatTimeWithoutSeconds.parse(interval.actualData).after(
                                        timeFromAvailableInterval
                                    ) || formatTimeWithoutSeconds.parse(interval.actualData) == timeFromAvailableInterval
                                ) {
                                    filteredIntervals.add(
                                        interval
                                    )
                                }
                            }
                        } else {
                            filteredIntervals.addAll(it.intervals)
                        }
                        // Days with no remaining slots are left out rather than added empty.
                        if (filteredIntervals.isNotEmpty()) {
                            filteredResult.add(IntervalResponse(it.day, it.date, filteredIntervals))
                        }
                    }
                }
                // If filtering leaves nothing, the original list is returned instead of an empty
                // one.
                filteredResult.ifEmpty { return intervals }
            } ?: intervals
        } ?: intervals
    }

    fun findFirstAvailableInterval(availableInterval: DishAvailableInterval, intervals: List<IntervalResponse>): IntervalResponse? =
        runCatching {
            val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formatTimeWithSeconds = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val formatTimeWithoutSeconds = SimpleDateFormat("HH:mm", Locale.getDefault())

            // A missing date or time returns null straight from the function.
            val dateFromAvailableInterval = formatDate.parse(availableInterval.date ?: return null)
            val timeFromAvailableInterval = formatTimeWithSeconds.parse(availableInterval.time ?: return null)

            for (intervalResponse in intervals) {
                val dateFromIntervalsList = formatDate.parse(intervalResponse.date)

                if (!dateFromIntervalsList.before(dateFromAvailableInterval)) {
                    // Takes the first qualifying slot in list order; on a later day this is simply
                    // the day's first interval.
                    val availableIntervalInDay = intervalResponse.intervals.firstOrNull { interval ->
                        if (dateFromIntervalsList == dateFromAvailableInterval) {
                            val parsedTime = formatTimeWithoutSeconds.parse(interval.actualData)
                            parsedTime == timeFromAvailableInterval || parsedTime.after(timeFromAvailableInterval)
                        } else {
                            true
                        }
                    }

                    availableIntervalInDay?.let {
                        // Returns at the first day with a qualifying slot, wrapping that single
                        // slot in a new response.
                        return IntervalResponse(intervalResponse.day, intervalResponse.date, listOf(it))
                    }
                }
            }
            null
        }.getOrNull()


}
