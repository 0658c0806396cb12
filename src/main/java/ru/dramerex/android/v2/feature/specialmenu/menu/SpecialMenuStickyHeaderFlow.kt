/*
 * Maps a flow of visible lazy-list item lists to a flow of category titles. Each collect call
 * wraps the given collector in a new SpecialMenuStickyHeaderCollector and collects the upstream
 * through it. Every upstream list therefore yields exactly one title or null, read from the shared
 * state at that moment.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SpecialMenuStickyHeaderFlow(
    private val upstream: Flow<List<LazyListItemInfo>>,
    private val state: SpecialMenuMenuScreenState,
) : Flow<MenuItem.CategoryTitleItem?> {

    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        upstream.collect(
            collector = SpecialMenuStickyHeaderCollector(
                collector = collector,
                state = state
            )
        )
    }
}
