/*
 * Holds the customer's contact details, delivery choice and order extras for creating an order, as
 * one immutable value; deliveryTime may be null.
 */
package ru.dramerex.android.feature.order.create.domain

import ru.dramerex.android.feature.address.pick.domain.DeliveryTypeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

data class OrderData(
    val name: String,
    val phone: String,
    val deliveryType: DeliveryTypeResult,
    val needBread: Boolean,
    val deliveryTime: DeliveryTimeResult?,
    val needCutlery: Boolean,
    val leaveItAtTheDoor: Boolean
)
