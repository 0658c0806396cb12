/*
 * Turns each list of visible lazy-list items into the first category title not hidden under the
 * sticky header, and emits that title, or null, to the wrapped collector.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SpecialMenuStickyHeaderCollector(
    private val collector: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: SpecialMenuMenuScreenState,
) : FlowCollector<List<LazyListItemInfo>> {

    override suspend fun emit(value: List<LazyListItemInfo>) {
        collector.emit(
            value = value.filter { item ->
                // Проверяем, что элемент виден под sticky header.
                item.offset + item.size > state.stickyHeaderHeight
            }.firstNotNullOfOrNull { item ->
                // Индексы списка сдвинуты на 3 относительно menuState.
                state.menuState.getOrNull(item.index - 3) as? MenuItem.CategoryTitleItem
            }
        )
    }
}
