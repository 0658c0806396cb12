/*
 * Turns an (index, item) key function into an index-only one over a list.
 */
package ru.dramerex.android.v2.feature.dish.gallery

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
): Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(index, items[index])
}
