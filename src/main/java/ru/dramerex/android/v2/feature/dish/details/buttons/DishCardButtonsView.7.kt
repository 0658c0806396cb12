/*
 * Draws one rounded, clickable button bar with a label on the left and a value on the right,
 * filled with a color picked from the cart type. The cart type is first mapped to a mode, and the
 * mode alone decides the fill. An outer box wraps the bar in a 16dp margin painted with the screen
 * background, so the caller's modifier sizes that margin area rather than the bar itself.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
private fun MultiStateButton(
    modifier: Modifier = Modifier,
    rightText: String,
    leftText: String,
    type: CartType = CartType.REGULAR,
    onClick: () -> Unit = {},
) {
    // With no type passed, the default REGULAR goes through the same mapping.
    val cmMode = toDramerexMode(type)
    // Only the BezTarelok mode gets its own fill, and every other mode falls back to
    // primaryButton.
    val buttonColor = when (cmMode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // remember keeps one interaction source across recompositions, so pressed and ripple state
        // are not reset when the button redraws.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Modifier order matters here: clip runs before background so the fill follows the 10dp
        // corners. clickable runs before the inner padding, so the whole bar, including the 24dp
        // horizontal and 10dp vertical inset, takes taps and shows the ripple, at a height of at
        // least 48dp.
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
                .padding(24.dp, 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = leftText,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
            // The weighted spacer takes all free width, pushing rightText against the end edge
            // however short leftText is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = rightText,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
        }
    }
}
