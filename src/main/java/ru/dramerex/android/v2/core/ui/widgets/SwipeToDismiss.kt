/*
 * Draws the action panel shown behind a swiped row: a fixed-width colored box pinned to the end
 * edge that shows a white title and runs onClick when tapped. The panel does not move or track the
 * swipe; only its width is exposed as a public constant, so other code can use the same width.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

val SWIPE_TO_DISMISS_REVEAL_WIDTH = 100.dp

@Composable
fun SwipeToDismissBackground(
    color: Color = AppTheme.colors.cartSwipeToDismissBg,
    title: String,
    onClick: () -> Unit = {},
) {
    // The outer box fills the row, inset by 2dp, and aligns the panel to the end edge, so in
    // right-to-left layouts the panel sits on the left.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight()
            .padding(2.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The interaction source is remembered so press state survives recomposition; the ripple
        // uses the theme ripple color, not the panel color.
        val source = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .background(color)
                .fillMaxHeight()
                .width(SWIPE_TO_DISMISS_REVEAL_WIDTH)
                .clickable(
                    interactionSource = source,
                    indication = ripple(color = AppTheme.colors.ripple),
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = Color.White,
                style = AppTheme.typography.suisseXSNormal
            )
        }
    }
}
