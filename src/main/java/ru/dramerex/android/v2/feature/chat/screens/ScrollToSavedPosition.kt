/*
 * Restores the chat list to the position the view model saved, unless a specific position to
 * scroll to is pending.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.foundation.lazy.LazyListState
import ru.dramerex.android.v2.feature.chat.ChatViewModel

/**
 * Scrolls to a saved position in a chat if no position to scroll is set.
 *
 * @param viewModel The chat view model that contains the saved position.
 * @param listState The state of the list to scroll.
 */
internal suspend fun scrollToSavedPosition(
    viewModel: ChatViewModel,
    listState: LazyListState,
) {
    // A non-null positionToScroll takes priority, so the saved position is ignored then.
    if (viewModel.chatState.positionToScroll == null) {
        // scrollToItem jumps without animation and suspends until the list has moved.
        listState.scrollToItem(viewModel.getScrollPosition())
    }
}
