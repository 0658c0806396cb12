/*
 * Content-type lookup for a lazy list; an index outside the list throws, because items[index] is
 * evaluated first.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

internal class BezTarelokItemTypeProvider(
    private val items: List<Any>
): Function1<Int, Any?> {

    // All items share the same (null) content type; the item is still read by index.
    override fun invoke(index: Int): Any? {
        return when(items[index]) {
            else -> null
        }
    }
}
