/*
 * Draws a full-width tinted band with centered label text that divides already-read chat messages
 * from new ones. It takes no parameters and holds no state; the text comes from a string resource,
 * and colors and typography come from AppTheme.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Виджет для отображения разделителя между старыми и новыми сообщениями в чате
 */
@Composable
fun ChatNewMessagesItem() {
    // Padding comes before background, so the 20dp above and below stays untinted. Only the inner
    // band gets the primary color at 5% alpha.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 20.dp,
                bottom = 20.dp
            )
            .background(AppTheme.colors.primary.copy(alpha = 0.05f)),
        contentAlignment = Alignment.Center
    ) {
        // The band's height is the text's line height plus this 4dp above and below. The text uses
        // the primary color at full opacity, which stands out against the faint tint.
        Text(
            text = stringResource(id = R.string.chat_new_messages_item_title),
            style = AppTheme.typography.suisseSubheadNormal.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp
            ),
            color = AppTheme.colors.primary,
            modifier = Modifier
                .padding(
                    top = 4.dp,
                    bottom = 4.dp
                )
        )
    }
}
