/*
 * Turns a per-item grid span function into a per-index one: it reads the item at index i from
 * items and passes the scope through unchanged.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class EmptyStubItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        i: Int
    ): GridItemSpan {
        // An index outside items throws IndexOutOfBoundsException.
        return span(scope, items[i])
    }
}
