/*
 * Holds what the interval picker opens with: the days and their intervals, the delivery type, any
 * earlier chosen time, a display text, and flags for the closest-time entry and airport mode, plus
 * that mode's restaurant.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.model

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.Restaurant

class IntervalPickerModel(
    val entities: List<IntervalResponse>,
    val deliveryType: DeliveryType,
    val currentState: DeliveryTimeResult?,
    val text: String = "",
    val shouldAddAsapItem: Boolean = true,
    val airportMode: Boolean = false,
    val restaurant: Restaurant? = null,
    val isOpenFromModalInAirportMode: Boolean = false
) : Serializable
