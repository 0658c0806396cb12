/*
 * Maps every address to null, whatever its fields, so all items share one value.
 */
package ru.dramerex.android.v2.feature.address.pick

import ru.dramerex.android.service.dto.Address

// Default content type: every address item shares the same one.
object AddressItemsNoKey : (Address) -> Any? {
    override fun invoke(item: Address): Any? = null
}
