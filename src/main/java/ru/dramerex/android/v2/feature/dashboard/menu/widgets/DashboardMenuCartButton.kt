/*
 * Draws the dashboard menu's cart button from a DashboardMenuCartState as a rounded pill pinned to
 * the trailing edge. The pill holds a cart icon, a one-line label and, when allowed, a price. The
 * state's mode sets the background colour, and taps go to the caller's onClick with a faint black
 * ripple.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.fragment.menu.presenter.DashboardMenuCartState
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun DashboardMenuCartButton(
    modifier: Modifier = Modifier,
    model: DashboardMenuCartState,
    onClick: () -> Unit = {},
) {
    // Only BezTarelok mode gets its own colour; every other mode uses primaryButton.
    val backgroundColor = when (model.mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primaryButton
    }
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val textStyle = AppTheme.typography.suisseBodyMedium.copy(
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp,
    )
    // The full-width Box with CenterEnd alignment keeps the pill only as wide as its content and
    // pushes it to the end edge.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Modifier order matters: clip comes before background and clickable so the fill and
        // ripple stay inside the 30dp rounded shape, and padding comes last so the padded area is
        // part of the touch target.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(30.dp))
                .background(backgroundColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = Color.Black.copy(alpha = 0.1f),
                    ),
                    onClick = onClick,
                )
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description, so it is treated as decoration and the
            // label carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_cart_bottomsheet),
                contentDescription = null,
                tint = AppTheme.colors.white
            )
            Text(
                text = model.text,
                color = AppTheme.colors.white,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = textStyle,
            )

            // The price needs both a non-null value and isPriceVisible true, so a price with
            // isPriceVisible false renders nothing. When shown, its 12dp start padding adds to the
            // row's 10dp spacing, giving a 22dp gap after the label.
            model.price?.takeIf { model.isPriceVisible }?.let {
                Text(
                    modifier = Modifier.padding(
                        start = 12.dp,
                    ),
                    text = it,
                    color = AppTheme.colors.white,
                    maxLines = 1,
                    style = AppTheme.typography.suisseBodyMedium.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp,
                    )
                )
            }
        }
    }
}
