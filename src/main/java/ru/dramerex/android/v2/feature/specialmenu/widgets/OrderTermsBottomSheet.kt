/*
 * Shows a full-height modal bottom sheet with a centred bold title above a scrollable markdown
 * body, but only while `visible` is true. Dismissal gestures call `onDismiss`, and taps on
 * markdown links pass the link string to `onLinkClicked`.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.jeziellago.compose.markdowntext.MarkdownText
import ru.dramerex.android.v2.core.ext.getNonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Suppress("ComposableLambdaParameterPosition")
@Composable
fun OrderTermsBottomSheet(
    visible: Boolean,
    title: String,
    text: String,
    onDismiss: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
) {
    // Remembered before the visibility check, so the same state object is kept while `visible`
    // toggles. Skipping the partial state makes the sheet open straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet leaves composition only when the caller sets `visible` to false. `onDismiss` must
    // do that, or the sheet stays on screen.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.systemBarsPadding(),
            sheetState = sheetState,
            containerColor = AppTheme.colors.background,
            // No drag handle is shown
            dragHandle = {}
        ) {
            // Bottom padding comes after `verticalScroll`, so the 60dp gap is part of the scrolled
            // content at the end of the text. The horizontal padding comes before it and stays
            // fixed.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 60.dp)
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
                    textAlign = TextAlign.Center
                )
                // The lambda forwards each clicked link string unchanged to the caller's handler.
                MarkdownText(
                    markdown = text,
                    modifier = Modifier
                        .padding(top = 12.dp),
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.getNonScaledSp(),
                        lineHeight = 23.sp.getNonScaledSp(),
                        color = AppTheme.colors.redesignPrimaryText
                    ),
                    color = AppTheme.colors.appColor,
                    onLinkClicked = { link -> onLinkClicked(link) }
                )
            }
        }
    }
}
