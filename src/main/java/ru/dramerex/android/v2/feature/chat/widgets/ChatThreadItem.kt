/*
 * One row of the support chat's thread list: the thread's title, its last message and, while some
 * messages are unread, their count. A tap hands the thread's id to onClick.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.service.dto.chat.ChatThread
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Row for one ChatThread, which is passed in as threadId; onClick defaults to doing nothing.
 */
@Composable
fun ChatThreadItem(
    threadId: ChatThread,
    onClick: (Long) -> Unit = {},
) {
    // clickable comes before padding, so the padded area also reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(threadId.id) }
            .padding(horizontal = AppTheme.dimensions.paddingChat, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight gives the text column all width the badge leaves, which pushes the badge to the
        // end and lets long titles ellipsize instead of squeezing it.
        Column(modifier = Modifier.weight(1f)) {
            // A null title shows as empty text rather than removing the line, so the row keeps its
            // height.
            Text(
                text = threadId.title.orEmpty(),
                color = AppTheme.colors.redesignPrimaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
            // With a null subtitle the line is left out entirely, but a blank string still takes a
            // line.
            threadId.subTitle?.let {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = it,
                    color = AppTheme.colors.redesignSecondaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.suisseText18.copy(
                        fontSize = 14.sp.nonScaledSp,
                        lineHeight = 18.sp.nonScaledSp,
                    ),
                )
            }
        }
        // A missing count counts as zero.
        val unread = threadId.unreadCount ?: 0
        // The badge shows only for positive counts: 3 draws "3", while 0 or a negative value draws
        // nothing.
        if (unread > 0) {
            // Circle clip plus horizontal padding makes a pill, so two- or three-digit counts
            // still fit.
            Text(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(AppTheme.colors.primary)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                text = unread.toString(),
                color = AppTheme.colors.primaryButtonText,
                style = AppTheme.typography.suisseSubheadMedium,
            )
        }
    }
}
