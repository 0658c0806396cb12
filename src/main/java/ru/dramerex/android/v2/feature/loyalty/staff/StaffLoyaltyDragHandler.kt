/*
 * Runs a downward drag gesture on offsetY, once for each pointer press. Each downward move is
 * passed to SnapOffsetToDragDelta as it happens. After release, the measured vertical velocity goes
 * to SettleOffsetAnimation with the stored thresholds and screen height. Both calls run in coroutines launched
 * on coroutineScope, so the pointer loop never waits for them.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StaffLoyaltyDragHandler(
    private val coroutineScope: CoroutineScope,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val dragThresholdPx: Float,
    private val velocityThreshold: Float,
    private val screenHeightPx: Float,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown()
            var dragAmount = 0f
            // A new tracker for each gesture keeps earlier gestures out of the release velocity.
            val velocityTracker = VelocityTracker()
            drag(down.id) { change ->
                val yDelta = change.positionChange().y
                // Only downward movement is tracked and applied to the offset
                if (yDelta > 0) {
                    dragAmount += yDelta
                    // Only samples from downward moves are recorded, so the velocity is computed
                    // from those points alone.
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    // Downward changes are consumed, so other pointer handlers see them as already
                    // used; upward changes stay unconsumed.
                    change.consume()
                    // One coroutine is launched for each delta, so the drag loop never suspends on
                    // the offset update.
                    coroutineScope.launch { SnapOffsetToDragDelta(offsetY, yDelta)(this) }
                }
            }
            // Once the pointer is released, decide where the offset settles
            val velocity = velocityTracker.calculateVelocity().y
            coroutineScope.launch {
                SettleOffsetAnimation(
                    offsetY = offsetY,
                    dragThresholdPx = dragThresholdPx,
                    velocity = velocity,
                    velocityThreshold = velocityThreshold,
                    screenHeightPx = screenHeightPx,
                )(this)
            }
        }
    }
}
