/*
 * Carries the hint's caption and button label, with a department id and delivery-time result kept
 * alongside.
 */
package ru.dramerex.android.v2.feature.cart.widgets

import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

data class LowCostDeliveryModel(
    val text: String,
    val buttonText: String,
    val departmentId: Int,
    val deliveryTimeResult: DeliveryTimeResult
)
