/*
 * Returns null as the content type for any valid index, while an out-of-range index still throws
 * from the list access.
 */
package ru.dramerex.android.v2.feature.order.preset.details

class ItemContentTypeFunction(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    // Items have no content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
