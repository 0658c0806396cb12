/*
 * Turns each emitted list of visible lazy-list items into the first category title among them and
 * passes it to the downstream collector. Each entry's index is looked up in the menu list held by
 * the shared state.
 */
package ru.dramerex.android.v2.feature.airports.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class CategoryTitleMapCollector(
    private val collector: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: AirportMenuState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // First visible list item that is a category title, or null if none is visible
        val item =
            (value as List<*>)
                .firstNotNullOfOrNull { layoutInfo ->
                    val visibleItemIndex = (layoutInfo as LazyListItemInfo).index
                    // An index past the end of the menu list gives null, so that entry is skipped
                    // rather than throwing.
                    val visibleItem =
                        state.menuState.getOrNull(visibleItemIndex)
                    if (visibleItem is MenuItem.CategoryTitleItem) {
                        return@firstNotNullOfOrNull visibleItem
                    }
                    return@firstNotNullOfOrNull null
                }
        // Null is also emitted when no category title is visible.
        collector.emit(item)
    }
}
