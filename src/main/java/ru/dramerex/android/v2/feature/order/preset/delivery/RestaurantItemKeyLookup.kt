/*
 * Maps a list index to a key by running the key function on the item stored there.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

class RestaurantItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Indexes outside the list throw.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
