/*
 * Shows a themed shimmer placeholder in place of content while it loads. The modifier takes its
 * fill and highlight colours from AppTheme, and PlaceholderForView applies it, always visible, to
 * an empty Box.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import ru.dramerex.android.v2.core.ui.theme.AppTheme

fun Modifier.loadingPlaceholder(
    visible: Boolean,
    shape: Shape = RoundedCornerShape(8.dp)
) =
    composed {
        // Wrapped in composed so that AppTheme.colors can be read during composition at each call
        // site. A plain Modifier extension cannot read the theme.
        placeholder(
            visible = visible,
            color = AppTheme.colors.placeholderBg,
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = AppTheme.colors.placeholderHighlightColor,
            )
        )
    }

@Composable
fun PlaceholderForView(
    modifier: Modifier = Modifier
) {
    // Visibility is fixed at true, so the box is only a skeleton shape, and its size comes
    // entirely from the caller's modifier.
    Box(
        modifier = modifier.loadingPlaceholder(true)
    )
}
