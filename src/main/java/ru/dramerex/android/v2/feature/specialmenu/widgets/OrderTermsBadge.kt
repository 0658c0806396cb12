/*
 * Renders a tappable rounded badge that shows a label followed by a small forward arrow, and
 * invokes onClick on tap. The label and the arrow share the theme's primary text color, and the
 * label's font size and line height are passed through nonScaledSp.
 */
package ru.dramerex.android.v2.feature.specialmenu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * onClick defaults to a no-op, so the badge stays clickable and still shows the ripple on tap even
 * when the caller gives no handler.
 */
@Composable
fun OrderTermsBadge(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit = {},
) {
    // Modifier order matters: clipping before background and clickable keeps both the fill and the
    // ripple inside the 20 dp rounded corners, and padding comes last so the whole padded area is
    // tappable.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label comes first, and spacedBy puts the arrow 5 dp after it.
        Text(
            text = label,
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadNormal.copy(
                fontSize = 14.sp.nonScaledSp,
                lineHeight = 16.sp.nonScaledSp,
            ),
        )
        // The back arrow turned around to point forward
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_redesign_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .rotate(180f)
                .size(16.dp),
            tint = AppTheme.colors.redesignPrimaryText,
        )
    }
}
