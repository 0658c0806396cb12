/*
 * Converts interval responses into radio group entries, using each response's day as the title and
 * its list position as the integer value.
 */
package ru.dramerex.android.feature.delivery.day.mapper

import javax.inject.Inject

import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.dish.details.recyclerview.item.radiogroup.RadioGroupEntity

class DeliveryDayMapper @Inject constructor() {

    fun map(entities: Collection<IntervalResponse>): List<RadioGroupEntity> {
        // mapIndexed passes each element's position, so the first response gets id 0, the
        // second 1, matching list order.
        return entities.mapIndexed { index, entity -> map(entity, index) }
    }

    private fun map(entity: IntervalResponse, index: Int): RadioGroupEntity {
        return RadioGroupEntity(
            text = entity.day,
            id = index
        )
    }
}
