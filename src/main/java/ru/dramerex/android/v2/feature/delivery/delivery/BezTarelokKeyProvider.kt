/*
 * Adapts a key function taking index and item into a lazy-list key lookup by index alone.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

internal class BezTarelokKeyProvider(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>

): Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
