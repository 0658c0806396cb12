/*
 * Turns interval responses into day items for the interval picker. Days whose only interval is the
 * asap one are dropped. Each remaining day is labelled with its day text and a date formatted with
 * the Russian locale.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.mapper

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.recyclerview.IntervalDayViewModel

class IntervalPickerDayMapper @Inject constructor() {

    fun map(entities: Collection<IntervalResponse>): List<IntervalDayViewModel> {
        // The index is each element's position before filtering, so skipped days leave gaps: if
        // element 0 is dropped, the next item still gets day 1 and stays aligned with the response
        // list.
        return entities.mapIndexedNotNull { index, entity -> map(entity, index) }
    }

    private fun map(entity: IntervalResponse, index: Int): IntervalDayViewModel? {
        // Days offering only the "as soon as possible" interval are skipped
        if (entity.intervals.size == 1 && entity.intervals.first().isAsap) {
            return null
        }

        return IntervalDayViewModel(
            id = index,
            text = buildDayString(day = entity.day, date = entity.date),
            false
        )
    }

    private fun buildDayString(day: String, date: String): String {
        // Any parse failure or exception returns the bare day text; otherwise the result is the
        // day, a comma, and the date as a two-digit day plus the month name.
        return runCatching {
            val parseFormat = SimpleDateFormat("yyyy-MM-dd", Locale("ru", "RU"))
            val formatter = SimpleDateFormat("dd MMMM", Locale("ru", "RU"))
            val formattedDate = parseFormat.parse(date)
                ?.let(formatter::format)
            formattedDate
                ?.let { "$day, $formattedDate" }
                ?: day
        }.getOrDefault(day)
    }

}
