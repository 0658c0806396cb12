/*
 * Adapts a per-item key function into a per-index one by looking up each index in a fixed list.
 */
package ru.dramerex.android.v2.feature.chat.widgets

class ChatMessageItemWithManyMediasKeyIndex(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
