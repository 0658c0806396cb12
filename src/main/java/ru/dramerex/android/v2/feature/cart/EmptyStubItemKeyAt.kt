/*
 * Turns a per-item key function into a per-index one by reading items[i].
 */
package ru.dramerex.android.v2.feature.cart

class EmptyStubItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
