/*
 * The option buttons under a chat message, one per button the message carries, in a wrapping row.
 * Hidden buttons are left out; a tap hands the button's link, or its action when it has no link,
 * to onButtonClick.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.chat.ChatMessageButtons
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatMessageButtonsRow(
    modifier: Modifier = Modifier,
    buttons: List<ChatMessageButtons>,
    onButtonClick: (String) -> Unit = {},
) {
    val shown = buttons.filter { it.show != false && !it.text.isNullOrBlank() }
    if (shown.isEmpty()) return
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        shown.forEach { button ->
            OutlinedButton(
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, AppTheme.colors.primary),
                onClick = { onButtonClick(button.href ?: button.action.orEmpty()) },
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = button.text.orEmpty(),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseSubheadMedium,
                )
            }
        }
    }
}
