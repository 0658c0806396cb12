/*
 * Draws the dish card's empty-cart button: a rounded, clickable bar with the formatted price at
 * the start and a fixed cart label at the end. Its fill colour comes from the mode of the cart
 * type. The caller supplies only the price text, the type, a modifier and the click callback, so
 * all of the styling lives here.
 */
package ru.dramerex.android.v2.feature.dish.details.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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

// Part of the dish card buttons: the empty-cart button, which shows the
// "add to cart" label on a background that depends on the cart type.
@Composable
private fun EmptyCartButton(modifier: Modifier = Modifier, type: CartType = CartType.REGULAR, prettyPrice: String, onClick: () -> Unit = {}) {
    // The cart type is mapped to a mode. Only BezTarelok gets its own primary colour, and every
    // other mode falls back to the shared button colour.
    val buttonColor =
        when (type.toDramerexMode()) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primaryButton
        }
    // The outer box paints the screen background and insets the button by 16dp on every side.
    Box(
        modifier = modifier
            .background(AppTheme.colors.background)
            .padding(16.dp),
    ) {
        // Clip comes before background and clickable, so both the fill and the ripple follow the
        // 10dp corners. Padding comes after clickable, so the padded area still counts as part of
        // the touch target. The remembered interaction source keeps one instance across
        // recompositions.
        Row(
            modifier =
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(buttonColor)
                .heightIn(min = 48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                    onClick = onClick,
                )
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = prettyPrice,
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp,
                ),
            )
            // The weighted spacer takes all the leftover width, which pushes the price to the
            // start and the label to the end.
            Spacer(Modifier.weight(1f))
            Text(
                text = "В корзину",
                color = AppTheme.colors.white,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp,
                ),
            )
        }
    }
}
