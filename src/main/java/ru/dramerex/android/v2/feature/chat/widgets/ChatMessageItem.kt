/*
 * Renders one chat message as a bubble whose look depends on who sent it and where it sits in a
 * run of consecutive messages. Sender direction picks colour, text style and alignment, while the
 * group position picks which corners are squared and how much vertical space surrounds the item.
 * Below the bubble come the message's buttons and, for the closing message of a group, its send
 * time.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.SimpleDateFormat
import java.util.Locale

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.chat.ChatMessage
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmChatTextView
import ru.dramerex.android.v2.feature.chat.service.ChatMessageDirectionType

/**
 * One 24-hour hours:minutes formatter with Russian locale, shared by every item instead of being
 * rebuilt on each recomposition.
 */
private val sdf = SimpleDateFormat("HH:mm", Locale("ru"))

@Composable
fun ChatMessageItem(
    message: ChatMessage,
    groupMessageType: MessageTypeInGroup,
    onButtonClick: (String) -> Unit = {},
) {
    // A null text drops the whole item, so its buttons and time are not shown either; blank text
    // is handled further down.
    if (message.text == null) return

    val background = when (message.direction) {
        ChatMessageDirectionType.INBOUND -> AppTheme.colors.textPrimary.copy(alpha = .03f)
        ChatMessageDirectionType.OUTBOUND -> AppTheme.colors.primary
    }

    val textColor = when (message.direction) {
        ChatMessageDirectionType.INBOUND -> R.color.title_text
        ChatMessageDirectionType.OUTBOUND -> R.color.button_text_color
    }

    val alignment = when (message.direction) {
        ChatMessageDirectionType.INBOUND -> Alignment.Start
        ChatMessageDirectionType.OUTBOUND -> Alignment.End
    }

    // Corners follow topStart, topEnd, bottomEnd, bottomStart order, and the squared corners sit
    // on the sender's side where neighbouring bubbles touch. For example, an inbound FIRST bubble
    // squares only bottomStart, while an inbound LAST bubble squares only topStart.
    val shape = when (groupMessageType) {
        MessageTypeInGroup.FIRST -> {
            if (message.direction == ChatMessageDirectionType.INBOUND) {
                RoundedCornerShape(18.dp, 18.dp, 18.dp, 0.dp)
            } else {
                RoundedCornerShape(18.dp, 18.dp, 0.dp, 18.dp)
            }
        }
        MessageTypeInGroup.AVERAGE -> {
            if (message.direction == ChatMessageDirectionType.INBOUND) {
                RoundedCornerShape(0.dp, 18.dp, 18.dp, 0.dp)
            } else {
                RoundedCornerShape(18.dp, 0.dp, 0.dp, 18.dp)
            }
        }
        MessageTypeInGroup.LAST -> {
            if (message.direction == ChatMessageDirectionType.INBOUND) {
                RoundedCornerShape(0.dp, 18.dp, 18.dp, 18.dp)
            } else {
                RoundedCornerShape(18.dp, 0.dp, 18.dp, 18.dp)
            }
        }
        MessageTypeInGroup.SEPARATE -> RoundedCornerShape(18.dp)
    }


    // Inner edges of a group get 2.dp and outer edges get 10.dp, so two stacked group members are
    // 4.dp apart. FIRST gets 10 on top and 2 below, AVERAGE gets 2 and 2, LAST gets 2 and 10, and
    // SEPARATE gets 10 and 10.
    val paddingTop = if (groupMessageType == MessageTypeInGroup.LAST || groupMessageType == MessageTypeInGroup.AVERAGE) 2.dp else 10.dp
    val paddingBottom = if (groupMessageType == MessageTypeInGroup.FIRST || groupMessageType == MessageTypeInGroup.AVERAGE) 2.dp else 10.dp

    // This variant number is chosen by direction and passed unchanged to CfmChatTextView.
    val textVariant = when (message.direction) {
        ChatMessageDirectionType.INBOUND -> 5
        ChatMessageDirectionType.OUTBOUND -> 6
    }

    Column(
        modifier = Modifier
            .padding(start = AppTheme.dimensions.paddingChat, top = paddingTop, end = AppTheme.dimensions.paddingChat, bottom = paddingBottom)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // Empty or whitespace-only text skips the bubble but still lets the buttons and time below
        // render.
        if (!message.text.isNullOrBlank()) {
            Column(
                modifier = Modifier
                    .clip(shape)
                    .background(background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CfmChatTextView(
                    text = message.text,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    colorId = textColor,
                    variant = textVariant
                )
            }
        }

        // This row is always composed, and missing options or buttons become an empty list.
        ChatMessageButtonsRow(
            Modifier.padding(vertical = 6.dp),
            message.options?.buttons ?: emptyList(),
            onButtonClick = { onButtonClick(it) },
        )

        // The time is shown only under the last message of a group
        if (message.created != null && (groupMessageType == MessageTypeInGroup.LAST || groupMessageType == MessageTypeInGroup.SEPARATE)) {
            // The created value is passed to the shared formatter.
            Text(
                text = sdf.format(message.created),
                style = AppTheme.typography.body2.copy(fontSize = 10.sp),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
