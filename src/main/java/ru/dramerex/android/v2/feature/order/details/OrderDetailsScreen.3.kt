/*
 * Draws a courier card for the order details screen in Compose. A text column on the left shows
 * the courier's name, vehicle model and plate, with an optional call pill to its right and an
 * optional gate hint underneath. Each piece appears or disappears according to fields of
 * OrderDetailsCourierItemModel. Taps go only to the onCall and onCopy lambdas, which default to
 * no-ops, so the card itself holds no state beyond remembered interaction sources.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Courier card: the courier's name, vehicle model and number with a copy
// action, the call action and the gate hint.
@Composable
private fun CourierItem(
    modifier: Modifier = Modifier,
    model: OrderDetailsCourierItemModel,
    onCall: () -> Unit = {},
    onCopy: () -> Unit = {}
) {
    // The outer column stacks the main row above the gate hint, so the hint spans the full card
    // width instead of sharing space with the call pill.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // In a Row, weight(1f) gives this column whatever width is left after the unweighted
            // call pill is measured, so long text wraps rather than pushing the button off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // A null name falls back to an empty string, so this Text is always composed,
                // unlike the vehicle lines below, which are skipped entirely when null.
                Text(
                    text = model.name.orEmpty(),
                    color = AppTheme.colors.redesignPrimaryText,
                    style = AppTheme.typography.suisseSubheadMedium
                )
                // Only null hides this line; an empty or blank model string still produces a Text.
                model.vehicleModel?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal
                    )
                }
                // The plate is drawn in a 1dp bordered box with 6dp corners, and the copy icon is
                // composed only inside this block, so onCopy cannot be triggered when there is no
                // plate.
                model.vehicleNumber?.let {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = AppTheme.colors.redesignSecondaryText,
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = it,
                                color = AppTheme.colors.redesignPrimaryText,
                                style = AppTheme.typography.suisseSubheadNormal
                            )
                        }
                        // clip comes before clickable so the ripple is bounded by the 4dp corners,
                        // and remember keeps the same interaction source across recompositions.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(color = AppTheme.colors.ripple),
                                    onClick = onCopy
                                )
                                .padding(horizontal = 6.dp)
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_copy_buffer),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.redesignSecondaryText
                            )
                        }
                    }
                }
            }
            // Unlike the other fields, phone is checked with isNullOrBlank, so a value such as "
            // " hides the call pill just as null does.
            if (model.phone.isNullOrBlank().not()) {
                // Modifier order matters here: clip, then background, then clickable keeps both
                // the fill and the ripple inside the 30dp pill, and padding placed last lies
                // inside the clickable area, enlarging the touch target by 8dp on each side.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .background(AppTheme.colors.badgeContainer)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = AppTheme.colors.ripple),
                            onClick = onCall
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_call),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppTheme.colors.redesignPrimaryText
                    )
                    Text(
                        text = "Позвонить",
                        color = AppTheme.colors.redesignPrimaryText,
                        style = AppTheme.typography.suisseSubheadNormal
                    )
                }
            }
        }
        // The gate hint depends only on showGateHint, independently of phone and vehicle data, and
        // gets 10dp of space above it.
        if (model.showGateHint) {
            GateHint(modifier = Modifier.padding(top = 10.dp))
        }
    }
}
