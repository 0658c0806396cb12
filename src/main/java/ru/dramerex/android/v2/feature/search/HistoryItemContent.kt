/*
 * Renders the search history block of a lazy list from the screen state. Tapping a recent entry
 * sets it as the search string, and the clear action goes to the view model.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HistoryItemContent(
    private val state: SearchScreenState,
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        History(
            modifier = Modifier.padding(horizontal = 20.dp),
            history = state.history,
            mode = state.screenMode,
            onItemClicked = remember(viewModel) {
                { text: String ->
                    viewModel.onSearchStringChanged(text)
                }
            },
            onClear = remember(viewModel) {
                {
                    viewModel.onClearHistoryClicked()
                }
            }
        )
    }
}
