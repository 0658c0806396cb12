/*
 * Three snackbars share one layout: a full-width Text in a theme-coloured Material Snackbar. They
 * differ only in outer padding, corner shape, colours, text style and alignment, and each just
 * draws the given text.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Top variant: 50 dp inset on the left, top and right, no bottom inset, default shape, caption
 * text.
 */
@Composable
fun CfmWidgetSnackBar(
    text: String
) {
    Snackbar(
        modifier = Modifier.padding(start = 50.dp, top = 50.dp, end = 50.dp),
        backgroundColor = AppTheme.colors.primary
    ) {
        // Without fillMaxWidth, TextAlign.Center would centre only within the text's own width,
        // not across the snackbar.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.primaryButtonText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Only this variant takes a caller modifier, and any modifier passed replaces the default insets
 * rather than adding to them.
 */
@Composable
fun CfmWidgetDashboardSnackBar(
    modifier: Modifier = Modifier.padding(top = 50.dp, start = 20.dp, end = 20.dp),
    text: String
) {
    Snackbar(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        backgroundColor = AppTheme.colors.primary
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.primaryButtonText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
    }
}

@Composable
fun CfmWidgetBottomSnackBar(
    text: String
) {
    Snackbar(
        modifier = Modifier.padding(bottom = 20.dp, start = 20.dp, end = 20.dp),
        shape = RoundedCornerShape(20.dp),
        backgroundColor = AppTheme.colors.bottomSnackbarBg
    ) {
        // Unlike the other two, this text keeps the default start alignment and uses white on
        // bottomSnackbarBg.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.white,
            style = AppTheme.typography.title
        )
    }
}
