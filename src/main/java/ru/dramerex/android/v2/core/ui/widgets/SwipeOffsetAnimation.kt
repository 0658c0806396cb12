/*
 * Moves the sheet's vertical offset. Hiding slides it down to the sheet's measured height. Showing
 * first snaps it to that height and then slides it up to zero. Both run over the style's
 * transition duration.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun animateSwipeOffset(
    isVisible: Boolean,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    swipeData: BottomSheetSwipeData,
    styles: BottomSheetStyles,
) {
    if (!isVisible) {
        // If the offset is already animating, a hide request leaves that animation alone.
        if (!offsetAnim.isRunning) {
            offsetAnim.animateTo(
                swipeData.size.value.height.toFloat(),
                animationSpec = tween(durationMillis = styles.transitionDuration),
            )
        }
    } else {
        offsetAnim.snapTo(swipeData.size.value.height.toFloat())
        offsetAnim.animateTo(
            0f,
            animationSpec = tween(durationMillis = styles.transitionDuration),
        )
    }
}
