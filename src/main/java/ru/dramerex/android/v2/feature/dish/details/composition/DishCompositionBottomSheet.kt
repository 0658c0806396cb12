/*
 * Shows a dish's composition in a full-height modal bottom sheet with a close button, a fixed
 * heading and an HTML-formatted body. The caller controls visibility. The sheet is composed only
 * while isVisible is true. The close icon and the sheet's own dismiss gestures both call
 * onDismissRequest, and that callback must set isVisible to false for the sheet to disappear. The
 * body uses a platform TextView so the HTML string can be rendered through HtmlCompat.
 */
package ru.dramerex.android.v2.feature.dish.details.composition

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun DishCompositionBottomSheet(
    isVisible: Boolean,
    text: String,
    mode: DramerexMode = DramerexMode.Regular,
    onDismissRequest: () -> Unit = {}
) {
    // Returning early drops the sheet and its remembered state from composition, so each reopening
    // starts again with fresh sheet and scroll state.
    if (!isVisible) return
    // skipPartiallyExpanded opens the sheet straight to its fully expanded state. The empty
    // dragHandle removes the default handle, which leaves the icon as the visible way to close.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background,
        dragHandle = {}
    ) {
        // verticalScroll lets a long composition scroll inside the sheet instead of being clipped.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.End)
            ) {
                // The tint is taken from the mode passed in, which defaults to Regular.
                Icon(
                    imageVector = ImageVector.vectorResource(ru.dramerex.android.R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(24.dp),
                    tint = mode.getPrimaryButtonColor()
                )
            }
            Text(
                text = "Состав",
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        horizontal = AppTheme.dimensions.paddingHorizontal,
                        vertical = 0.dp
                    ),
                color = AppTheme.colors.redesignPrimaryText,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 18.sp
                )
            )
            // The update lambda is rebuilt only when text changes, so a new text is parsed from
            // HTML again. Compact mode separates block elements with single line breaks.
            AndroidView(
                update = remember(text) {
                    { textView: TextView ->
                        textView.text = HtmlCompat.fromHtml(
                            text,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                },
                factory = { context ->
                    TextView(context).apply {
                        // The text appearance is set once when the view is created. Update only
                        // replaces the text, so this styling carries over to later texts.
                        setTextAppearance(
                            ru.dramerex.android.R.style.suisseText16primary
                        )
                    }
                },
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimensions.paddingHorizontal,
                    vertical = 10.dp
                ),
            )
        }
    }
}
