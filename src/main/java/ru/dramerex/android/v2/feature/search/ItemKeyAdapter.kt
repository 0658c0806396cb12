/*
 * Turns an index into a key computed from the item at that index.
 */
package ru.dramerex.android.v2.feature.search

class ItemKeyAdapter(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
