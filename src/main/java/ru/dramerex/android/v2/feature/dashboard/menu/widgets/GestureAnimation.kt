/*
 * A hint that a dish photo can be zoomed: two finger marks that move apart and back, as in a
 * pinch, drawn in the middle of the image over and over.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Composable
fun GestureAnimation(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "gesture")
    // 0 keeps the marks together, 1 spreads them apart across the canvas.
    val spread by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Reverse),
        label = "spread",
    )
    val color = AppTheme.colors.white.copy(alpha = 0.8f)
    // Same 1.5 ratio as the dish photo pagers, so the marks sit in the middle of the photo.
    Canvas(modifier = modifier.fillMaxWidth().aspectRatio(1.5f)) {
        val radius = size.minDimension / 16
        val shift = (size.minDimension / 2 - radius) * (0.3f + 0.7f * spread)
        drawCircle(color, radius, center + Offset(-shift, shift))
        drawCircle(color, radius, center + Offset(shift, -shift))
    }
}
