/*
 * Describes a choice to deliver to an address, which may be null. The restaurant and its id are
 * mutable and default to null, so they can be filled in later.
 */
package ru.dramerex.android.feature.address.pick.domain

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant

class Delivery(val address: Address?, var restaurant: Restaurant? = null, var restaurantId: Int? = null): DeliveryTypeResult() {
    override val deliveryType = DeliveryType.DELIVERY
}
