/*
 * Builds a rounded, tappable row that shows an icon and a one-line title in one shared tint color,
 * with a ripple on press, plus a small float interpolation helper.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// A tappable photo-source row with an icon and a single-line title.
@Composable
private fun PickPhotoSourceItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconRes: Int,
    tint: Color = AppTheme.colors.redesignPrimaryText,
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition and the ripple keeps its
    // press state.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: clip comes before clickable so the ripple stays inside the rounded
    // corners, and padding comes after it so the padded area is still part of the touch target.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a fixed 28 by 22 dp box and a null content description, so it is treated as
        // decorative next to the title.
        Icon(
            modifier = Modifier
                .width(28.dp)
                .height(22.dp),
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            tint = tint,
        )

        // Font size and line height both go through nonScaledSp, and a long title stays on one
        // line, cut off with an ellipsis.
        Text(
            text = title,
            color = tint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 17.sp.nonScaledSp,
                lineHeight = 20.sp.nonScaledSp,
            )
        )
    }
}

// Linear interpolation between start and stop.
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // The fraction is not clamped, so with start 10 and stop 20, a fraction of 0.25 gives 12.5 and
    // a fraction of 1.5 gives 25.
    return start * (1 - fraction) + stop * fraction
}
