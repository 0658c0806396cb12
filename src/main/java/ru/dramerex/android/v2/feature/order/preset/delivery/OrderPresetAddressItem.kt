/*
 * Pairs an address with the name shown for it.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import ru.dramerex.android.service.dto.Address

data class OrderPresetAddressItem(
    val address: Address,
    val name: String
)
