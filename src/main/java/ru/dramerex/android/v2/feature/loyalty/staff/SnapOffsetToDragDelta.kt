/*
 * Moves the offset by one drag delta at once, without animation, clamped so the offset never rises
 * above zero.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.CoroutineScope

internal class SnapOffsetToDragDelta(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val delta: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a value of -40 with delta 60 gives 20, which is clamped to 0; delta -30
        // gives -70.
        offsetY.snapTo((offsetY.value + delta).coerceAtMost(0f))
    }
}
