/*
 * Draws one loyalty line: a large caption with a gift icon beside it and, only when burning points
 * data is given, a points block underneath. Taps on that block are handed to the caller's
 * onCheckClick.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

// One loyalty point line: a row with the caption and a gift icon, followed by
// the burning points block when points are present.
@Composable
private fun LoyaltyPoint(
    modifier: Modifier = Modifier,
    text: String,
    points: BurningLoyaltyPoints?,
    onCheckClick: () -> Unit = { },
) {
    // The caller's modifier is applied first, so this width and padding are added after anything
    // the caller already set.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom alignment, together with the icon's own 10 dp bottom padding, lifts the icon
        // above the row's lower edge next to the tall text.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Both sizes go through nonScaledSp. The 44 sp line height is below the 52 sp font
            // size, so the text box is shorter than the glyphs.
            Text(
                text = text,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    fontSize = 52.sp.nonScaledSp,
                    lineHeight = 44.sp.nonScaledSp,
                ),
                color = AppTheme.colors.textPrimary,
            )

            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
                contentDescription = null,
                tint = AppTheme.colors.primary,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .size(24.dp),
            )
        }

        // With null points nothing is drawn under the row, and onCheckClick can never fire from
        // this function.
        if (points != null) {
            BurningPointsItem(
                points = points,
            ) { onCheckClick() }
        }
    }
}
