/*
 * Feeds each references-state emission's stories, extended with extra stories, into the home menu
 * state and tracks whether stories are still loading.
 */
package ru.dramerex.android.v2.feature.home.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.ReferencesState

internal class HomeMenuViewModelStoriesCollector(
    private val viewModel: HomeMenuViewModel,
) : FlowCollector<ReferencesState> {
    override suspend fun emit(value: ReferencesState) {
        // The extra stories are merged first, so the forced-show check and the state write both
        // see the same list.
        val storiesWithExtra = viewModel.addExtraStories(value.stories)

        // Only right after the first successful load of stories
        if (value.isStoriesLoaded && viewModel.state.isStoriesLoading)
            viewModel.checkForceToShowStory(stories = storiesWithExtra)

        // The check above reads the old loading flag before this write clears it, so the forced
        // story is checked once per loading cycle.
        viewModel.state = viewModel.state.copy(
            isStoriesLoading = !value.isStoriesLoaded,
            stories = storiesWithExtra,
        )
    }
}
