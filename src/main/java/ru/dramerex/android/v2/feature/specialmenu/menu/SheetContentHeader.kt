/*
 * Title row of the special-menu sheet: the special menu's name on the left and, only when
 * requested, a chat button on the right.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.ChatIconButton

@Composable
internal fun SheetContentHeader(
    modifier: Modifier = Modifier,
    text: String,
    isNeedToShowChatIcon: Boolean,
    onChatClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes the remaining width, so the chat button sits at the far end of the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
        )
        if (isNeedToShowChatIcon) {
            ChatIconButton(
                tint = Color.White,
                onClick = onChatClicked,
            )
        }
    }
}
