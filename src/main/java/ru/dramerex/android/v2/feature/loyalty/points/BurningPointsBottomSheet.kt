/*
 * Shows a modal bottom sheet listing upcoming loyalty point expirations. The public composable
 * draws nothing unless isVisible is true. Otherwise it builds a sheet with a close button, a
 * heading and up to eight rows, and each row is drawn by PointItem. Swiping the sheet away,
 * tapping outside it and pressing the close button all call the same onDismiss, so the
 * caller owns the visibility flag and must set it to false.
 */
package ru.dramerex.android.v2.feature.loyalty.points

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

@Composable
fun BurningPointsBottomSheet(
    isVisible: Boolean = false,
    onDismiss: () -> Unit = {},
    items: List<BurningLoyaltyPoints> = emptyList()
) {
    // Returning early keeps the sheet out of composition while hidden, so its remembered sheet
    // state is dropped and created fresh on each show.
    if (!isVisible) return

    // Passing true sets skipPartiallyExpanded, so the sheet opens straight to full height with no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = AppTheme.colors.background,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // verticalScroll lets a long list scroll inside the sheet, and the bottom padding keeps
        // the last row clear of the sheet's lower edge.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 40.dp)
        ) {
            val interaction = remember { MutableInteractionSource() }
            // clip comes before clickable so the ripple is drawn as a circle. The trailing 10dp
            // padding widens the tap area around the icon. The click calls onDismiss
            // without animating the sheet closed first.
            Box(
                Modifier
                    .align(Alignment.End)
                    .padding(end = 17.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interaction,
                        indication = ripple(color = AppTheme.colors.ripple),
                        onClick = onDismiss
                    )
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                    tint = AppTheme.colors.primary,
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Text(
                    "Следующие сгорания",
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseH3,
                )

                // Only the first eight entries are shown, in the order the caller supplies, with
                // no sorting here. An empty list leaves just the heading.
                items.take(8).forEach {
                    PointItem(it)
                }
            }
        }
    }
}

@Composable
private fun PointItem(points: BurningLoyaltyPoints) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted date column takes all the leftover width, which pushes the amount and the
        // gift icon to the right edge.
        Column(Modifier.weight(1f)) {
            Text(
                points.burnAtStr,
                color = AppTheme.colors.redesignSecondaryText,
                style = AppTheme.typography.suisseBodyNormal
            )
        }
        // The amount gets a minus prefix, so an amount of 150 is shown as "- 150".
        Text(
            "- ${points.amount}",
            color = AppTheme.colors.appColor,
            style = AppTheme.typography.suisseBodyMedium,
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.appColor
        )
    }
}
