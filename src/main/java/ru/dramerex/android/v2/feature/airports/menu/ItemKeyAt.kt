/*
 * Returns the key of the item at an index, which must be in range.
 */
package ru.dramerex.android.v2.feature.airports.menu

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
