/*
 * Draws two small private Compose widgets styled from AppTheme: a tappable red-tinted notice about
 * longer delivery times, and a round percent badge button. Each takes a caller modifier and an
 * onClick that does nothing by default. Each keeps its own remembered interaction source for its
 * clickable. Neither holds any other state, so the caller decides what a tap does.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
private fun DeliveryTimeInfoView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Remembered so the same source survives recomposition; because indication is null below, taps
    // on the row show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. The top padding comes before the clip and background, so it is
    // transparent spacing. The later vertical and end padding sit inside the clickable, tinted
    // area.
    Row(
        modifier = modifier
            .padding(top = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.badgeBgRed5)
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onClick,
            )
            .padding(vertical = 6.dp)
            .padding(end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shares the row's onClick, so a tap here fires the same action as a tap anywhere on the
        // row.
        IconButton(onClick = onClick) {}
        Text(
            text = "Время доставки увеличено.\nЗаказы, содержащие только напитки, доставляются быстрее.",
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal,
        )
    }
}

@Composable
private fun PercentButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {
    // Kept across recompositions so the ripple below follows presses on this button.
    val interactionSource = remember { MutableInteractionSource() }

    // The 32dp outer circle is the clickable area that ripples; the clip comes first so the ripple
    // is drawn round, not square.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(32.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 20dp green disc sits centered in the 32dp target, leaving a 6dp ring on each side,
        // since (32 − 20) / 2 = 6.
        Box(
            modifier = modifier
                .clip(CircleShape)
                .size(20.dp)
                .background(AppTheme.colors.green),
            contentAlignment = Alignment.Center,
        ) {
            // The 14dp white percent glyph from the app drawables is centered on the disc.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_percent),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
        }
    }
}
