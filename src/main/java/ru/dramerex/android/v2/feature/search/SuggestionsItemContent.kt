/*
 * Renders the suggestions list from the screen state, and tapping a suggestion sets it as the
 * search string through the view model.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class SuggestionsItemContent(
    private val state: SearchScreenState,
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Suggestions(
            list = state.suggestions,
            onSuggestionClicked = remember(viewModel) {
                { text: String ->
                    viewModel.onSearchStringChanged(text)
                }
            }
        )
    }
}
