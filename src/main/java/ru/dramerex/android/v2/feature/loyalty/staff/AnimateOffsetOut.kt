/*
 * Animates offsetY to the negative screen height over 300 ms, moving the content above the top
 * edge, and suspends until the animation finishes.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateOffsetOut(
    offsetY: Animatable<Float, AnimationVector1D>,
    screenHeightPx: Float,
) {
    offsetY.animateTo(
        targetValue = -screenHeightPx,
        animationSpec = tween(300),
    )
}
