/*
 * Turns an index into a list key by passing that index and its item to key.
 */
package ru.dramerex.android.v2.feature.address.pick

class BezTarelokItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
