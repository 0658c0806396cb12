/*
 * Describes collecting an order from a restaurant. Its deliveryType is always PICKUP.
 */
package ru.dramerex.android.feature.address.pick.domain

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.Restaurant

class Takeaway(val restaurant: Restaurant): DeliveryTypeResult() {
    override val deliveryType = DeliveryType.PICKUP
}
