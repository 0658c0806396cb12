/*
 * Decides where the offset comes to rest when a drag ends, animating over 300 ms either back to
 * zero or up by the full screen height.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope

internal class SettleOffsetAnimation(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val dragThresholdPx: Float,
    private val velocity: Float,
    private val velocityThreshold: Float,
    private val screenHeightPx: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Springs back unless dragged past the threshold; otherwise slides fully off screen.
        if (offsetY.value > -dragThresholdPx || velocity > velocityThreshold) {
            // Reached when the offset sits above -dragThresholdPx or velocity exceeds
            // velocityThreshold; with a threshold of 200, an offset of -150 lands here.
            offsetY.animateTo(0f, tween(300))
        } else {
            // For example, an offset of -250 with velocity at or below velocityThreshold ends
            // here.
            offsetY.animateTo(-screenHeightPx, tween(300))
        }
    }
}
