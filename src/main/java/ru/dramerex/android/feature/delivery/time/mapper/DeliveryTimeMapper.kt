/*
 * Builds the radio-group model for the delivery time picker from a list of intervals. The public
 * map skips the first interval when asked, drops every ASAP interval, and labels each remaining
 * one with formatTimeInterval. The items are wrapped with a divider after the last one and the
 * time-interval text style.
 */
package ru.dramerex.android.feature.delivery.time.mapper

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.feature.cart.service.dto.Interval
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupEntity
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupItemModel

class DeliveryTimeMapper @Inject constructor() {

    fun map(
        intervals: List<Interval>,
        skipFirstInterval: Boolean = false
    ): RadioGroupItemModel {
        // Each entry carries its position in intervals rather than in the result. Skipped or ASAP
        // intervals therefore leave gaps, and with skipFirstInterval the numbering starts at 1.
        val deliveryTimeItems = intervals.mapIndexedNotNull { index, interval ->
            if (skipFirstInterval && index == 0) return@mapIndexedNotNull null else map(
                entity = interval,
                index = index,
                skipFirstInterval = skipFirstInterval
            )
        }
        return RadioGroupItemModel(
            entities = deliveryTimeItems,
            isInterval = true,
            textAppearance = R.style.timeIntervalTextAppearance
        )
    }

    private fun map(entity: Interval, index: Int, skipFirstInterval: Boolean): RadioGroupEntity? {
        if (entity.isAsap) return null
        return RadioGroupEntity(
            formatTimeInterval(entity.time),
            index,
            null
        )
    }

    /**
     * Форматирует строку времени, если она соответствует проверяемому формату.
     *
     * @param input строка времени, например, "8:00-9:00"
     * @return отформатированная строка, например, "8:00 - 9:00"
     */
    fun formatTimeInterval(input: String): String {
        // Only the spacing around the hyphen changes, and every H:mm-H:mm pair found is rewritten.
        // Text with no such pair is returned unchanged.
        val regex = Regex("\\b(\\d{1,2}:\\d{2})\\s*-\\s*(\\d{1,2}:\\d{2})\\b")

        return regex.replace(input) { matchResult ->
            "${matchResult.groupValues[1]} - ${matchResult.groupValues[2]}"
        }
    }
}
