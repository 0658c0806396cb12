/*
 * Picks the availability label for a dish, or null when none applies; rules are checked in order,
 * so the first match wins.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.Dish

internal fun buildAvailableText(deliveryType: DeliveryType?, dish: Dish): String? =
    when {
        dish.isOutdated ?: false -> "Больше не готовим"
        deliveryType == DeliveryType.DELIVERY &&
            dish.isAvailableForDelivery == false &&
            dish.isAvailableForTakeaway == true ->
            "Навынос"

        // && binds before ||, so this reads: no delivery and no takeaway, or a pickup order
        // without takeaway.
        dish.isAvailableForDelivery == false && dish.isAvailableForTakeaway == false ||
            deliveryType == DeliveryType.PICKUP &&
            dish.isAvailableForTakeaway == false ->
            "Только в ресторане"

        // A null isAvailable counts as available.
        !(dish.isAvailable ?: true) -> "Пока не готовим"
        else -> null
    }
