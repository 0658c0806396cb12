/*
 * Groups delivery type, delivery time result and preferred restaurant id in one value; each may be
 * null.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult

data class DashboardDeliveryTypeInfo(
    val deliveryType: DeliveryType?,
    val deliveryTimeResult: DeliveryTimeResult?,
    val preferredRestaurantId: Int?,
)
