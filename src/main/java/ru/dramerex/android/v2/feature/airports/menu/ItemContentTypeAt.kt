/*
 * Returns the content type of the item at an index, which must lie within the list.
 */
package ru.dramerex.android.v2.feature.airports.menu

private class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
