/*
 * Adapts a per-item grid span function into a function of span scope and index, looking up each
 * index in a fixed list.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ChatMessageItemWithManyMediasSpanIndex(
    private val span: (LazyGridItemSpanScope, item: Any) -> GridItemSpan,
    private val items: List<Any>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must lie within items; the scope is passed through unchanged.
        return span(scope, items[index])
    }
}
