/*
 * Turns a per-address content-type function into an index-based one over a fixed address list.
 */
package ru.dramerex.android.v2.feature.address.pick

import ru.dramerex.android.service.dto.Address

class AddressItemsContentType(
    private val contentType: (Address) -> Any?,
    private val items: List<Address>,
) : (Int) -> Any? {
    /**
     * Reads items[index] on each call, so every index passed in must lie inside the list.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
