/*
 * Slides the offset up by a full screen height over 300 ms; an instance fits any suspend
 * CoroutineScope block slot, such as launch.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import kotlinx.coroutines.CoroutineScope

internal class SlideOutOffsetAnimation(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val screenHeightPx: Float,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        offsetY.animateTo(-screenHeightPx, tween(300))
    }
}
