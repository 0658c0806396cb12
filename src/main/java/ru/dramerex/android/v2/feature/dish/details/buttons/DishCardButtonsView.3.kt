/*
 * Draws a cart bar for a dish card. It has a rounded, tappable button with a cart icon, a title
 * and a dimmer subtitle, and a quantity selector pushed to the right edge. The cart type picks one
 * accent color, which is shared by the button and the selector so both match. Taps on the button
 * go to onClick. The quantity, limit, enabled flag and increment and decrement callbacks are
 * handed straight to QuantitySelector.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Defaults let callers pass only the texts, quantity and enabled state; limit stays null and type
 * stays REGULAR unless given.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun FullCartButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    quantity: Int,
    limit: Int? = null,
    enabled: Boolean,
    type: CartType = CartType.REGULAR,
    onClick: () -> Unit = {},
    onIncrement: () -> Unit = {},
    onDecrement: () -> Unit = {},
) {
    // The cart type is first mapped to a mode. Only BezTarelok gets its own primary color, and
    // every other mode falls back to the standard button color.
    val buttonColor = when (type.toDramerexMode()) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }

    // The outer box paints the screen background and insets the whole row by 16 dp on every side.
    Box(
        modifier = modifier.background(AppTheme.colors.background).padding(16.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Remembered so the same interaction source survives recomposition and the press state
            // feeding the ripple is kept.
            val interactionSource = remember { MutableInteractionSource() }
            // Clip comes before background and clickable so both the fill and the ripple stay
            // inside the 10 dp corners. The inner padding comes after clickable, so the padded
            // area is tappable too.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(buttonColor)
                    .heightIn(min = 48.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                        onClick = onClick,
                    )
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative, so it has no content description; the texts beside it
                // carry the meaning.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_cart_bottomsheet),
                    contentDescription = null,
                    tint = AppTheme.colors.white,
                )
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = title,
                        color = AppTheme.colors.white,
                        style = AppTheme.typography.suisseSubheadMedium.copy(
                            fontSize = 14.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        ),
                    )
                    // Half alpha on the same white sets the subtitle apart from the title, and
                    // both keep the same 16 sp line height.
                    Text(
                        text = subtitle,
                        color = AppTheme.colors.white.copy(alpha = 0.5f),
                        style = AppTheme.typography.suisseXSNormal.copy(
                            fontSize = 12.sp.nonScaledSp,
                            lineHeight = 16.sp.nonScaledSp,
                        ),
                    )
                }
            }
            // The weighted spacer takes all leftover row width, so the selector always sits at the
            // far end whatever the button's text length.
            Spacer(modifier = Modifier.weight(1f))
            // The selector is held to at least 113 dp wide and kept 10 dp from the end edge.
            QuantitySelector(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .widthIn(min = 113.dp),
                quantity = quantity,
                limit = limit,
                enabled = enabled,
                color = buttonColor,
                onDecrement = onDecrement,
                onIncrement = onIncrement,
            )
        }
    }
}
