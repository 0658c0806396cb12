/*
 * Adapts a per-address key function to index lookups over a fixed address list.
 */
package ru.dramerex.android.v2.feature.address.pick

import ru.dramerex.android.service.dto.Address

class AddressItemsKey(
    private val key: (Address) -> Any?,
    private val items: List<Address>,
) : (Int) -> Any? {
    /**
     * An index outside the items list throws rather than returning null.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
