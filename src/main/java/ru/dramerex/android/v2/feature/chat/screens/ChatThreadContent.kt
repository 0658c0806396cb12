/*
 * Renders one chat thread screen body: a weighted area with the message list, then loading
 * placeholders, queued media and the message composer, and a progress overlay last. Messages
 * reach ChatMessageItemContent through a remembered LazyListScope builder, and an effect keyed on
 * the message count scrolls to the latest message whenever that count changes. Composer input is
 * stored by replacing model.chatState with a copy, so reads of chatState in this function pick up
 * the new value on recomposition. Sheet and snackbar callbacks run on the supplied coroutineScope.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatLoadingItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatMediaForUploadItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet
import ru.dramerex.android.v2.feature.chat.widgets.ChatWritingMessageWidget

@Composable
internal fun ChatThreadContent(
    model: ChatViewModel, thread: ChatThread?, coroutineScope: CoroutineScope,
    openSheet: (ChatThreadBottomSheet) -> Unit,
    messageErrorString: String,
    listState: LazyListState,
    context: Context,
    snackbarHostState: MutableState<SnackbarHostState>,
    mediaUrlForShowMediaScreen: MutableState<String>
) {
    Column(
        modifier = Modifier.navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 1f gives the list all height left over after the placeholders, media row and
        // composer, keeping those at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            thread?.let { threadWithViewData ->
                val size = threadWithViewData.messages.size
                // The builder is rebuilt only when a key changes; size is a key so a change in
                // message count yields a new builder.
                val content: LazyListScope.() -> Unit =
                    remember(
                        threadWithViewData, size, context, model, openSheet,
                        coroutineScope
                    ) {
                        {
                            val viewData = threadWithViewData.messages
                            // The first message with no viewAt is the first unread one; for [read,
                            // read, unread, unread] its index is 2, and the index stays null when
                            // every message has a viewAt.
                            val firstUnreadMessage =
                                threadWithViewData.messages.firstOrNull { it.viewAt == null }
                            val firstUnreadMessageIndex = firstUnreadMessage?.let {
                                // indexOf returns the first element equal to the found message,
                                // which is that message's own position unless an earlier element
                                // compares equal.
                                threadWithViewData.messages.indexOf(firstUnreadMessage)
                            }
                            // Joining id and index keeps keys distinct even if two messages share
                            // an id, e.g. id 7 at index 3 gives "7_3", but a message's key changes
                            // whenever its position shifts.
                            itemsIndexed(
                                items = viewData,
                                key = { index, item ->
                                    "${item.id}_$index"
                                }
                            ) { index, item ->
                                ChatMessageItemContent(
                                    viewData, threadWithViewData,
                                    firstUnreadMessageIndex, context, model, openSheet,
                                    coroutineScope, size, snackbarHostState,
                                    mediaUrlForShowMediaScreen,
                                )(this, index)
                            }
                        }
                    }

                // Bottom arrangement pins a short thread to the bottom edge instead of leaving
                // empty space below it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End,
                    content = content
                )

                // Keyed on size, the effect restarts on every count change, cancelling a scroll
                // still in progress from the previous count.
                LaunchedEffect(size) {
                    scrollToSavedPosition(model, listState)
                }
            }
        }
        // Loading placeholders are only shown here while there is no thread yet
        if (thread == null) {
            // Both placeholders can show at once when an image and a text message are loading
            // together.
            if (model.chatState.imageIsLoading) {
                ChatLoadingItem(isLarge = true)
            }
            if (model.chatState.textMessageIsLoading) {
                ChatLoadingItem(isLarge = false)
            }
        }
        // Queued media is hidden while an image upload is running.
        if (model.chatState.mediaListForUpload.isNotEmpty() && !model.chatState.imageIsLoading) {
            ChatMediaForUploadItem(model)
        }
        // The composer shows when the loaded thread allows writing, and also while no thread is
        // loaded.
        if (thread?.canWrite == true || thread == null) {
            val textFlow = model.chatState.messageText
            val onTextChange: (change: String) -> Unit = remember(model) {
                {
                    model.chatState = model.chatState.copy(
                        messageText = it
                    )
                }
            }
            // True when no media is queued; both flags are plain Booleans read from chatState on
            // this recomposition.
            val disableAddMediaButtonFlow = model.chatState.mediaListForUpload.isEmpty()
            val enableSendMessageButtonFlow = model.chatState.imageIsLoading ||
                    model.chatState.textMessageIsLoading

            // Remembered lambdas keep the same instance across recompositions until their keys
            // change, so the widget is not handed new callbacks each time.
            val openMediaBottomSheet: () -> Unit = remember(coroutineScope, openSheet) {
                {
                    coroutineScope.launch {
                        openImageSheet(openSheet)
                    }
                }
            }

            val sendMessage =
                remember(model) {
                    {
                        model.sendMessage()
                    }
                }

            val headerCallback: () -> Unit =
                remember(coroutineScope, messageErrorString) {
                    {
                        coroutineScope.launch {
                            showLongSnackbar(
                                snackbarHostState,
                                messageErrorString
                            )
                        }
                    }
                }
            ChatWritingMessageWidget(
                textFlow,
                onTextChange,
                disableAddMediaButtonFlow,
                enableSendMessageButtonFlow,
                openMediaBottomSheet,
                sendMessage,
                headerCallback
            )
        }
    }
    // Emitted after the Column into the caller's layout, the overlay shows while order details or
    // the chat are loading, whether or not a thread exists.
    if (
        model.chatState.loadingOrderDetails
        || model.chatState.loading
    ) {
        CfmWidgetProgressIndicatorWithBackground()
    }
}
