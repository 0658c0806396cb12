/*
 * Wraps the Material AlertDialog in the app theme's colors and typography, showing only the title,
 * text and buttons whose strings are non-null. Buttons sit right-aligned in a padded row, negative
 * before positive. A dismiss from tapping outside or pressing back runs the negative callback, so
 * that callback must handle both cases.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The caller controls visibility: the dialog stays on screen while this is composed, so the
 * callbacks must change the state that removes it.
 */
@Composable
fun CfmWidgetAlertDialog(
    title: String? = null,
    text: String? = null,
    positiveButtonTitle: String? = null,
    negativeButtonTitle: String? = null,
    onPositiveButtonClicked: () -> Unit = {},
    onNegativeButtonClicked: () -> Unit = {}
) {
    AlertDialog(
        buttons = {
            Row(
                Modifier.padding(8.dp).fillMaxWidth(),
                Arrangement.End, Alignment.Top
            ) {
                // Row order with Arrangement.End puts this button to the left of the positive one.
                if (negativeButtonTitle != null)
                    TextButton(onClick = { onNegativeButtonClicked() }) {
                        Text(
                            text = negativeButtonTitle.uppercase(),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.body1,
                        )
                    }
                if (positiveButtonTitle != null)
                    // Labels are uppercased with the default locale; only the positive label gets
                    // Medium weight.
                    TextButton(onClick = { onPositiveButtonClicked() }) {
                        Text(
                            text = positiveButtonTitle.uppercase(),
                            color = AppTheme.colors.primary,
                            style = AppTheme.typography.body1.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
            }
        },
        onDismissRequest = { onNegativeButtonClicked() },
        title = {
            title?.let {
                // The title uses caption style enlarged to 20sp, so it reads above the body text.
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption.copy(
                        fontSize = 20.sp
                    )
                )
            }
        },
        text = {
            text?.let {
                // The body text keeps the caption style's own size, which makes it smaller than
                // the title.
                Text(
                    text = it,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption
                )
            }
        },
        backgroundColor = AppTheme.colors.background
    )
}
