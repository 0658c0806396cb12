/*
 * Wraps the chat thread body in an Accompanist pull-to-refresh container, so a swipe past the
 * trigger distance asks the view model to reload the current thread. Everything the body needs is
 * captured once in the constructor and forwarded unchanged on each composition.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet

/**
 * invoke() can be called like a composable with no arguments. The two MutableState fields are
 * passed by reference, so the body works on the same holders the caller created.
 */
internal class ChatThreadScreenSwipeRefreshContent(
    private val swipeRefreshState: SwipeRefreshState,
    private val thread: ChatThread?,
    private val viewModel: ChatViewModel,
    private val coroutineScope: CoroutineScope,
    private val openSheet: ((ChatThreadBottomSheet) -> Unit),
    private val messageErrorString: String,
    private val listState: LazyListState,
    private val context: Context,
    private val snackbarHostState: MutableState<SnackbarHostState>,
    private val mediaUrlForShowMediaScreen: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = remember(thread, viewModel) {
                { thread?.id?.let(viewModel::updateThread) }
            },
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            },
            content = {
                ChatThreadContent(
                    viewModel,
                    thread,
                    coroutineScope,
                    openSheet,
                    messageErrorString,
                    listState,
                    context,
                    snackbarHostState,
                    mediaUrlForShowMediaScreen
                )
            }
        )
    }
}
