/*
 * Collects each ReferencesState emission into OrderDetailsViewModel, copying its stories-loaded
 * flag and stories list into the screen state and keeping every other field as it was.
 */
package ru.dramerex.android.v2.feature.order.details

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.ReferencesState

class ReferencesCollector(
    private val viewModel: OrderDetailsViewModel
) : FlowCollector<ReferencesState> {

    override suspend fun emit(value: ReferencesState) {
        viewModel.state = viewModel.state.copy(
            isStoriesLoaded = value.isStoriesLoaded,
            stories = value.stories
        )
    }
}
