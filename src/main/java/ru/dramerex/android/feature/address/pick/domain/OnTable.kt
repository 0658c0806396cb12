/*
 * Describes an order served at a numbered table of a given restaurant. Its type is always
 * ON_TABLE.
 */
package ru.dramerex.android.feature.address.pick.domain

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.Restaurant

class OnTable(val restaurant: Restaurant, val table: Int): DeliveryTypeResult() {
    override val deliveryType = DeliveryType.ON_TABLE
}
