/*
 * Renders a bordered, rounded delivery summary card from a DeliveryInfoModel. It shows a heading
 * row with the delivery type and an optional time, then the address, and then an optional comment,
 * a leave-at-door note and a route button. The caller's enabled flag sets every colour's alpha to
 * 1 or 0.5 and gates both click targets. model.isClickable decides whether the card responds to
 * onClick and shows a trailing arrow. The route button is a private composable that receives
 * enabled and mode from the card and reports taps through onRouteClick, separately from the card's
 * own handler.
 */
package ru.dramerex.android.v2.feature.order.create.deliveryinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getItemBgColor
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The card reacts to taps only when model.isClickable and enabled are both true. When isClickable
 * is true but enabled is false, the arrow still shows at half alpha but taps do nothing.
 */
@Composable
fun DeliveryInfoView(
    modifier: Modifier = Modifier,
    model: DeliveryInfoModel,
    mode: DramerexMode = DramerexMode.Regular,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onRouteClick: () -> Unit = {}
) {
    // Modifier order matters here. Clip comes before clickable so the ripple stays inside the 10dp
    // rounded corners. Padding comes after clickable so the whole padded area, not just the
    // content, is the touch target. The caller's modifier is applied first, so its size and outer
    // spacing sit outside the border.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .border(
                border = BorderStroke(
                    1.dp,
                    AppTheme.colors.textFieldBorderColor.copy(alpha = if (enabled) 1f else 0.5f)
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                enabled = model.isClickable && enabled,
                onClick = onClick
            )
            .padding(
                horizontal = 14.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all the width the arrow icon leaves, so a long
        // address wraps instead of pushing the arrow off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = model.deliveryType,
                    color = AppTheme.colors.redesignPrimaryText.copy(
                        alpha = if (enabled) 1f else 0.5f
                    ),
                    style = AppTheme.typography.suisseSubheadBold
                )
                // isNotBlank drops the time for empty or whitespace-only strings. In order details
                // the time gets weight(1f) and end alignment, which pushes it to the right edge of
                // the row. Elsewhere it sits 2dp after the type, for example the type followed by
                // "• 12:30".
                if (model.time.isNotBlank()) {
                    Text(
                        // Order details show the bare time, otherwise it is prefixed with a bullet
                        text = (if (model.isOrderDetailsItem) "" else "\u2022 ") + model.time,
                        modifier = if (model.isOrderDetailsItem) Modifier.weight(1f) else Modifier,
                        color = AppTheme.colors.redesignSecondaryText.copy(
                            alpha = if (enabled) 1f else 0.5f
                        ),
                        textAlign = if (model.isOrderDetailsItem) TextAlign.End else TextAlign.Start,
                        style = AppTheme.typography.suisseSubheadNormal,
                    )
                }
            }
            Text(
                text = model.address,
                color = AppTheme.colors.redesignPrimaryText.copy(
                    alpha = if (enabled) 1f else 0.5f
                ),
                style = AppTheme.typography.suisseSubheadNormal,
            )
            // The comment row renders only when comment is non-null and not blank, so both null
            // and "   " show nothing.
            model.comment?.let { comment ->
                if (comment.isNotBlank()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_comment_new),
                            contentDescription = null,
                            tint = AppTheme.colors.redesignSecondaryText.copy(
                                alpha = if (enabled) 1f else 0.5f
                            )
                        )
                        Text(
                            text = comment,
                            color = AppTheme.colors.redesignSecondaryText.copy(
                                alpha = if (enabled) 1f else 0.5f
                            ),
                            style = AppTheme.typography.suisseSubheadNormal,
                        )
                    }
                }
            }
            // This is a fixed Russian label rather than a string resource. It is shown only when
            // leaveAtTheDoor is true.
            if (model.leaveAtTheDoor)
                Text(
                    text = "Оставить у двери",
                    color = AppTheme.colors.redesignSecondaryText.copy(
                        alpha = if (enabled) 1f else 0.5f
                    ),
                    style = AppTheme.typography.suisseSubheadNormal,
                )
            // The route button has its own clickable and its own onRouteClick, so taps on it go
            // there rather than to the card's onClick.
            if (model.showRestaurantRouteButton)
                RestaurantRouteButton(
                    enabled = enabled,
                    mode = mode,
                    onClick = onRouteClick
                )
        }
        // The arrow drawable is rotated 180 degrees so it points forward. It depends only on
        // isClickable, not on enabled.
        if (model.isClickable)
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_redesign_arrow_back),
                contentDescription = null,
                modifier = Modifier.rotate(180f),
                tint = AppTheme.colors.redesignPrimaryText.copy(alpha = if (enabled) 1f else 0.5f)
            )
    }
}

/**
 * A pill-shaped button with 30dp corners whose background comes from mode.getItemBgColor. When
 * enabled is false, every colour drops to half alpha and the click is disabled.
 */
@Composable
private fun RestaurantRouteButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    mode: DramerexMode = DramerexMode.Regular,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(30.dp))
            .background(color = mode.getItemBgColor().copy(alpha = if (enabled) 1f else 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppTheme.colors.ripple),
                enabled = enabled,
                onClick = onClick
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_geo_marker),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = when (mode) {
                // BezTarelok mode tints the icon with the mode's primary button colour, and every
                // other mode uses the theme's miniButtonText. The label colour below repeats the
                // same choice, so icon and text always match.
                DramerexMode.BezTarelok -> mode.getPrimaryButtonColor()
                    .copy(alpha = if (enabled) 1f else 0.5f)

                else -> AppTheme.colors.miniButtonText.copy(alpha = if (enabled) 1f else 0.5f)
            }
        )
        Text(
            text = "Маршрут",
            color = when (mode) {
                DramerexMode.BezTarelok -> mode.getPrimaryButtonColor()
                    .copy(alpha = if (enabled) 1f else 0.5f)

                else -> AppTheme.colors.miniButtonText.copy(alpha = if (enabled) 1f else 0.5f)
            },
            style = AppTheme.typography.suisseBodyNormal,
        )
    }
}
