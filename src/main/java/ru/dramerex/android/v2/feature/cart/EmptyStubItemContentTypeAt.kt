/*
 * Turns a per-item content-type function into a per-index one via items[i].
 */
package ru.dramerex.android.v2.feature.cart

class EmptyStubItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
