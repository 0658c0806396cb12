/*
 * Draws a small, flat, clickable text button. Its colours come from the theme unless the caller
 * passes them, the label can be uppercased, and long text ends in an ellipsis. A preview shows the
 * button with default settings.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.theme.cfmFontAgora

/**
 * A null textColor or backgroundColor falls back to AppTheme's miniButtonText or
 * miniButtonBackground. maxLines defaults to Int.MAX_VALUE, so the text wraps freely unless the
 * caller caps it.
 */
@Composable
fun CfmWidgetMiniButton(
    modifier: Modifier = Modifier,
    text: String,
    @SuppressLint("ComposableParamOrder")
    textStyle: TextStyle = TextStyle(
        fontFamily = cfmFontAgora,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
    ),
    textColor: Color? = null,
    backgroundColor: Color? = null,
    shouldMakeUppercase: Boolean = true,
    @SuppressLint("ComposableParamOrder")
    shape: RoundedCornerShape = RoundedCornerShape(6.dp),
    textPadding: PaddingValues = PaddingValues(0.dp),
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit = {},
) {
    // All three elevations (default, pressed, disabled) are zero, so the button stays flat in
    // every state. The interaction source is remembered, so it survives recomposition.
    Button(
        onClick = onClick,
        modifier = modifier,
        interactionSource = remember { MutableInteractionSource() },
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor ?: AppTheme.colors.miniButtonBackground,
        )
    ) {
        // uppercase() uses locale-invariant rules, so "Кнопка" becomes "КНОПКА" whatever the
        // device locale.
        val text2 = if (shouldMakeUppercase) text.uppercase() else text
        // textPadding applies inside the button's content area. When the text passes maxLines, it
        // is cut off with an ellipsis.
        Text(
            text = text2,
            modifier = Modifier.padding(textPadding),
            color = textColor ?: AppTheme.colors.miniButtonText,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle,
        )
    }
}

@Preview
@Composable
fun CfmWidgetMiniButtonPreview() {
    CfmWidgetMiniButton(text = "Кнопка")
}
