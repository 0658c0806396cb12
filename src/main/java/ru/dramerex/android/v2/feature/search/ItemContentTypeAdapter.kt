/*
 * Turns an index into the content type computed for the item at that index.
 */
package ru.dramerex.android.v2.feature.search

class ItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
