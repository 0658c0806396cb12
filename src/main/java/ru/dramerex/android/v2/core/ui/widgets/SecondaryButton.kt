/*
 * The secondary button: a full-width flat button in a faint tint of its colour with the label in
 * that colour, and the same button with the chat icon before the label.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * color tints the button and colours the label; contentColor, when given, colours the label
 * alone.
 */
@Composable
fun CfmWidgetSecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    contentColor: Color? = null,
    textStyle: TextStyle = AppTheme.typography.suisseBodyMedium.copy(
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp,
    ),
    onClick: () -> Unit = {},
) {
    CfmSecondaryButton(text, modifier, color, contentColor, textStyle, null, onClick)
}

@Composable
fun CfmWidgetSecondaryChatButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    CfmSecondaryButton(
        text = text,
        modifier = modifier,
        color = null,
        contentColor = null,
        textStyle = AppTheme.typography.suisseBodyMedium.copy(
            fontSize = 16.sp.nonScaledSp,
            lineHeight = 23.sp.nonScaledSp,
        ),
        iconRes = R.drawable.ic_chat,
        onClick = onClick,
    )
}

@Composable
private fun CfmSecondaryButton(
    text: String,
    modifier: Modifier,
    color: Color?,
    contentColor: Color?,
    textStyle: TextStyle,
    iconRes: Int?,
    onClick: () -> Unit,
) {
    val accent = color ?: AppTheme.colors.primaryButton
    val labelColor = contentColor ?: accent
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(56.dp).then(modifier),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = accent.copy(alpha = 0.1f),
            contentColor = labelColor,
        ),
    ) {
        iconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(20.dp).padding(end = 4.dp),
                tint = labelColor,
            )
        }
        Text(
            text = text,
            color = labelColor,
            style = textStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
