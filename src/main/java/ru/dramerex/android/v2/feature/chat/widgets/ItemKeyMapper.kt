/*
 * Turns a key function that takes an index and an item into one that takes only the index, looking
 * the item up in items.
 */
package ru.dramerex.android.v2.feature.chat.widgets

internal class ItemKeyMapper(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = items[i].let{ key(i, it) }
}
