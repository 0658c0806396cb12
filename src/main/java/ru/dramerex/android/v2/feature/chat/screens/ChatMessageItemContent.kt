/*
 * Renders one row of a chat list, given the row's index. It compares the message with its
 * neighbours in the thread to decide how it groups with them. It then emits, in order: an optional
 * new-messages divider, a date title for the first row, a text or media bubble, a date title when
 * the next message falls on another day, and loading indicators near the end. items and
 * thread.messages are read with the same index, so the two lists must line up.
 */
package ru.dramerex.android.v2.feature.chat.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope

import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.feature.chat.ChatViewModel
import ru.dramerex.android.v2.feature.chat.widgets.ChatLoadingItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatMessageItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatMediaItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatNewMessagesItem
import ru.dramerex.android.v2.feature.chat.widgets.ChatThreadBottomSheet
import ru.dramerex.android.v2.feature.chat.widgets.MessageTypeInGroup

/**
 * Invoked from a lazy list item with that row's index; every value it uses arrives through the
 * constructor.
 */
class ChatMessageItemContent(
    private val items: List<ChatMessage>,
    private val thread: ChatThread,
    private val newMessageItemPosition: Int?,
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val openSheet: (ChatThreadBottomSheet) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val lastIndex: Int,
    private val snackbarHostState: MutableState<SnackbarHostState>,
    private val mediaUrlForShowMediaScreenState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val message = items[index]

        // getOrNull gives null past either end, so index 0 has no previous message and the final
        // index has no next one when getMessageType is called.
        val oldMessage: ChatMessage? = thread.messages.getOrNull(index - 1)
        val newMessage: ChatMessage? = thread.messages.getOrNull(index + 1)

        val messageType: MessageTypeInGroup = getMessageType(message, oldMessage, newMessage)

        // True when the next message was created on another day, so a date title follows this one
        val isFirstMessageInDay = try {
            // At lastIndex there is no following message, so the result is false; any throwable
            // from indexing or formatting is caught and also counts as the same day.
            if (index != lastIndex) sdf.format(message.created) != sdf.format(
                thread.messages[index + 1]?.created
            )
            else false
        } catch (e: Throwable) {
            false
        }

        // A null position never equals an index, so no divider is shown then.
        if (index == newMessageItemPosition) {
            ChatNewMessagesItem()
        }

        // The first row gets a title before its bubble because no earlier row compares against it.
        if (index == 0) {
            val created = message.created
            if (created != null) {
                ShowDateTitle(date = created)
            }
        }

        // Any attached file switches the row to the media bubble.
        if (message.files.isEmpty()) {
            ChatMessageItem(
                message = message,
                groupMessageType = messageType,
                onButtonClick = remember(context, viewModel, openSheet, coroutineScope) {
                    LinkClickHandler(
                        context,
                        viewModel,
                        openSheet,
                        coroutineScope,
                        snackbarHostState
                    )
                }
            )
        } else {
            ChatMediaItem(
                message = message,
                urlActions = remember { MediaUrlUpdater(mediaUrlForShowMediaScreenState) },
                actions = remember(context, viewModel, openSheet, coroutineScope) {
                    RateOrderLinkHandler(
                        context,
                        viewModel,
                        openSheet,
                        coroutineScope,
                        snackbarHostState
                    )
                }
            )
        }

        if (isFirstMessageInDay) {
            // isFirstMessageInDay is true only when index is not lastIndex and the dates differed,
            // so this reads the same following message that was compared above.
            val created = thread.messages[index + 1].created
            if (created != null) {
                ShowDateTitle(date = created)
            }
        }

        // Indicators attach to the row before lastIndex; with lastIndex 10 they appear under row
        // 9, and both can show at once.
        if (index == lastIndex - 1) {
            if (viewModel.chatState.imageIsLoading) ChatLoadingItem(true)
            if (viewModel.chatState.textMessageIsLoading) ChatLoadingItem(false)
        }
    }

}
