/*
 * A chat message that carries files: its media in a grid of two columns, on the side of whoever
 * sent it, with its text, if any, below. A tap on a cell hands the file's address to urlActions;
 * the option buttons under the message hand their link to actions.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.chat.service.ChatMessageDirectionType

@Composable
fun ChatMediaItem(
    message: ChatMessage,
    urlActions: (String) -> Unit,
    actions: (String) -> Unit,
) {
    val alignment = when (message.direction) {
        ChatMessageDirectionType.INBOUND -> Alignment.Start
        ChatMessageDirectionType.OUTBOUND -> Alignment.End
    }
    val shape = RoundedCornerShape(18.dp)
    val cell = remember(message.files, urlActions) {
        ChatMessageMediaItemContent(message.files, urlActions, shape)
    }
    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimensions.paddingChat, vertical = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = alignment,
    ) {
        // One column for a single file, two otherwise; rows are 150 dp cells.
        val columns = if (message.files.size == 1) 1 else 2
        val rows = (message.files.size + columns - 1) / columns
        LazyVerticalGrid(
            modifier = Modifier
                .width((150 * columns + 4 * (columns - 1)).dp)
                .heightIn(max = (154 * rows).dp),
            columns = GridCells.Fixed(columns),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = false,
        ) {
            items(message.files.size) { index -> cell(this, index) }
        }
        if (!message.text.isNullOrBlank()) {
            Text(
                modifier = Modifier
                    .clip(shape)
                    .background(AppTheme.colors.textPrimary.copy(alpha = .03f))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                text = message.text,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyNormal,
            )
        }
        ChatMessageButtonsRow(
            Modifier.padding(vertical = 6.dp),
            message.options?.buttons ?: emptyList(),
            onButtonClick = { actions(it) },
        )
    }
}
