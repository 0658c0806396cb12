/*
 * Wraps a key function taking both index and item into an index-only function, looking up the item
 * from the captured list.
 */
package ru.dramerex.android.v2.feature.chat.screens

/**
 * Returns a key for the item at the specified index in the list of chat
 * message items by passing the index and the item to the given key function.
 *
 * @param index The index of the item in the list.
 * @return The key for the item at the specified index.
 */
class IndexedItemKey(
    private val key: (idx: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * items[index] throws if the index is outside the list, so items must match the list being
     * shown.
     */
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
