/*
 * Draws the suggestion row for one lazy list index and sends clicks on it to the shared callback
 * with that row's string.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SuggestionItemContent(
    private val items: List<String>,
    private val onItemClicked: (item: String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keying remember on both the callback and the item keeps the same click lambda across
        // recompositions, and builds a new one only when either key changes.
        val lambda = remember(onItemClicked, item) { { onItemClicked(item) } }
        SearchHint(item, lambda)
    }
}
