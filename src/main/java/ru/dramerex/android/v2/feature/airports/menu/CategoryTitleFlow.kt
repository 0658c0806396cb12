/*
 * Wraps a flow of visible-item lists so that collectors receive the first visible category title
 * instead. The mapping is done by CategoryTitleMapCollector against the shared menu state.
 */
package ru.dramerex.android.v2.feature.airports.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class CategoryTitleFlow(
    private val flow: Flow<Any?>,
    private val state: AirportMenuState,
) : Flow<MenuItem.CategoryTitleItem?> {
    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        flow.collect(CategoryTitleMapCollector(collector, state))
    }
}
