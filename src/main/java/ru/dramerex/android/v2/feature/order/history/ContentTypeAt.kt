/*
 * Applies contentType to items[index]; an out-of-range index throws IndexOutOfBoundsException.
 */
package ru.dramerex.android.v2.feature.order.history

class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
