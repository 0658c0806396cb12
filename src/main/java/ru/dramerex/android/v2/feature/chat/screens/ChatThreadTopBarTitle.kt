/*
 * Sets the chat thread top bar title and wires its back action: a loaded thread shows its own
 * title, and a missing thread falls back by whether an id exists.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar

@Composable
private fun RowScope.ChatThreadTopBarTitle(
    thread: ChatThread?,
    threadId: Long?,
    onBack: () -> Unit
) {
    // The title is the localized new-thread text only when `threadId` is null; an id with no
    // thread data gives an empty title.
    CfmRedesignTopBar(
        title = thread?.title
            ?: if (threadId == null) stringResource(R.string.chat_new_thread_title) else "",
        onBackClick = remember(onBack) { { onBack() } }
    )
}
