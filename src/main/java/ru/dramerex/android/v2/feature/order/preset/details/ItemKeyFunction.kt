/*
 * Maps a list index to an item key by passing the index and its element to key.
 */
package ru.dramerex.android.v2.feature.order.preset.details

class ItemKeyFunction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
