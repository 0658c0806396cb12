/*
 * Turns a list position into a key by applying the key function to the item at that index.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

class AddressItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
