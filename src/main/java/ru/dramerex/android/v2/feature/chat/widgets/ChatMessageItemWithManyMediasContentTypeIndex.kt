/*
 * Adapts a per-item content type function into a per-index one over a fixed list; a null result is
 * returned as is.
 */
package ru.dramerex.android.v2.feature.chat.widgets

class ChatMessageItemWithManyMediasContentTypeIndex(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
