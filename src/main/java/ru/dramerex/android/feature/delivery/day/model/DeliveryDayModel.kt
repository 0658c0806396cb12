/*
 * Serializable holder for a list of interval responses with a delivery type and an optional
 * current result; the text and shouldAddAsapItem properties have defaults.
 */
package ru.dramerex.android.feature.delivery.day.model

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

data class DeliveryDayModel(
    val entities: List<IntervalResponse>,
    val deliveryType: DeliveryType,
    val currentState: DeliveryTimeResult?,
    val text: String = "",
    val shouldAddAsapItem: Boolean = true
) : Serializable
