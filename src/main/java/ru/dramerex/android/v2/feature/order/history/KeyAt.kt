/*
 * Applies key to items[index]; an out-of-range index throws IndexOutOfBoundsException.
 */
package ru.dramerex.android.v2.feature.order.history

class KeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
