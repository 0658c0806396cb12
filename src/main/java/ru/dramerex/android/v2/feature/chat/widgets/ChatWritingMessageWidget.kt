/*
 * Draws a chat input row with a camera button, a rounded text field with a placeholder, and an
 * optional send button. Typed text lives in local state that is rebuilt whenever the caller passes
 * a new value, and each accepted edit is also sent to the caller. When inactive, both icons are
 * drawn at half opacity and their clicks are ignored.
 */
package ru.dramerex.android.v2.feature.chat.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun ChatWritingMessageWidget(
    value: String,
    onValueChange: (String) -> Unit,
    hideSendWhenEmpty: Boolean,
    isInactive: Boolean,
    onCameraClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onMaxLengthReached: () -> Unit = {}
) {
    // Keyed on value, so a new value from the caller, such as an empty string after sending,
    // replaces the local text. Local edits still show at once even if the caller never sends them
    // back.
    val textChatState = remember(value) { mutableStateOf(value) }

    Row(
        modifier = Modifier.padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The button stays enabled, so the click is accepted and then dropped here rather than
        // disabling the control.
        IconButton(onClick = { if (!isInactive) onCameraClick() }) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_camera),
                contentDescription = null,
                tint = AppTheme.colors.primary.copy(alpha = if (isInactive) 0.5f else 1f)
            )
        }

        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.textPrimary.copy(alpha = 0.05f)),
        ) {
            // The strict less-than keeps at most 3,999 characters. An edit that would reach 4,000
            // is dropped whole, so a long paste is not trimmed. The text stays as it was and
            // onMaxLengthReached fires instead.
            BasicTextField(
                value = textChatState.value,
                onValueChange = { newText ->
                    if (newText.length < MAX_TEXT_LENGTH) {
                        textChatState.value = newText
                        onValueChange(newText)
                    } else {
                        onMaxLengthReached()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                cursorBrush = SolidColor(AppTheme.colors.primary),
                textStyle = AppTheme.typography.suisseBodyNormal.copy(
                    color = AppTheme.colors.redesignPrimaryText,
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                )
            )

            // The placeholder is stacked in the same Box over the empty field. It uses the same
            // 10.dp padding so it lines up with where typing starts.
            if (textChatState.value.isEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    text = stringResource(id = R.string.chat_send_message_field_placeholder),
                    color = AppTheme.colors.redesignSecondaryText,
                    style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 16.sp, lineHeight = 23.sp)
                )
            }
        }

        // With hideSendWhenEmpty true, whitespace-only text such as "  " hides the button. With it
        // false, the button is always shown.
        if (textChatState.value.isNotBlank() || !hideSendWhenEmpty) {
            IconButton(onClick = { if (!isInactive) onSendClick() }) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_chat_send),
                    contentDescription = null,
                    tint = AppTheme.colors.primary.copy(alpha = if (isInactive) 0.5f else 1f)
                )
            }
        }
    }
}

/**
 * The field rejects any edit whose length reaches this value.
 */
private const val MAX_TEXT_LENGTH = 4_000
