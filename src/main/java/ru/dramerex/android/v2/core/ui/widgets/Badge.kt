/*
 * Draws a round counter badge with white bold 12sp text on the mode's accent colour, in a plain
 * form and a tappable form. Both build the same coloured pill. The tappable form wraps that pill
 * in a larger circular box that takes clicks and shows the ripple.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Badge, Бейдж - значок для мобильного приложения, кружок с числом
 * Not clickable
 * */
@Composable
fun CfmWidgetBadge(
    modifier: Modifier = Modifier,
    count: String,
    mode: DramerexMode = DramerexMode.Regular
) {
    // Only BezTarelok gets its own colour; every other mode, including the default Regular, falls
    // back to primary.
    val color = when (mode) {
        DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
        else -> AppTheme.colors.primary
    }

    // Modifier order matters: widthIn keeps a one-digit count at least 22dp wide, clip comes
    // before background so only the circle is filled, and the last padding adds 1dp of colour at
    // each side. Longer text like "999" widens the box, so CircleShape turns it into a capsule.
    Box(modifier = modifier
        .widthIn(min = 22.dp)
        .clip(CircleShape)
        .background(color)
        .padding(horizontal = 1.dp),
        contentAlignment = Alignment.Center) {
        Text(
            modifier = Modifier.padding(3.dp),
            text = count,
            color = AppTheme.colors.white,
            style = AppTheme.typography.simpleBold.copy(fontSize = 12.sp),
        )
    }
}

/**
 * Badge, Бейдж - значок для мобильного приложения, кружок с числом
 * @param count - то число, которое будет написано в центре значка
 * Clickable, shows a ripple at the click point
 * */
@Composable
fun CfmWidgetClickableBadge(
    modifier: Modifier = Modifier,
    count: String,
    mode: DramerexMode = DramerexMode.Regular,
    onClick: () -> Unit = {}
) {
    // Remembered so the same source survives recomposition and an ongoing press ripple is not
    // lost.
    val source = remember { MutableInteractionSource() }
    // Clipping before clickable keeps the faint black ripple inside a circle instead of a square.
    Box(modifier = modifier
        .clip(CircleShape)
        .clickable(interactionSource = source,
            indication = ripple(color = Color.Black.copy(alpha = 0.05f)),
            onClick = onClick),
        contentAlignment = Alignment.Center) {
        val color = when (mode) {
            DramerexMode.BezTarelok -> AppTheme.colors.bezTarelokPrimary
            else -> AppTheme.colors.primary
        }
        // The 10dp padding sits outside the coloured area, so a 22dp-wide badge gets a touch
        // circle at least 42dp across.
        Box(modifier = Modifier.padding(10.dp)
            .widthIn(min = 22.dp)
            .clip(CircleShape)
            .background(color)
            .padding(horizontal = 1.dp),
            contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier.padding(3.dp),
                text = count,
                color = AppTheme.colors.white,
                style = AppTheme.typography.simpleBold.copy(fontSize = 12.sp),
            )
        }
    }
}
