package ru.dramerex.android.v2.feature.delivery.delivery

/**
 * Turns an item key function into an index lookup; the index must be within the bounds of items.
 */
class AddressItemKeyProvider(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
