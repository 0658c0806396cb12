/*
 * Lets a bottom sheet be dragged down and dismissed by swiping. Drag events write the finger's
 * offset into the shared swipe state, and on release an animation takes over from that offset. It
 * either calls the dismiss callback and carries the sheet off by its full height, or springs it
 * back to zero. The drag offset and the animated offset are separate values, so the release
 * handler copies one into the other before animating.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import kotlinx.coroutines.launch

fun Modifier.bottomSheetSwipeToDismiss(): Modifier = composed {
    val swipeData = LocalBottomSheetSwipeData.current
    val dismissData = LocalBottomSheetDismissData.current
    val isDragging = swipeData.isDragging
    val currentOffset = swipeData.offset
    val offsetAnim = swipeData.offsetAnim
    val coroutineScope = rememberCoroutineScope()
    val velocityTracker = remember { VelocityTracker() }
    // The handler is recreated whenever any captured state object changes.
    val pointerInputEventHandler = remember(
        isDragging, velocityTracker, coroutineScope,
        offsetAnim, currentOffset, dismissData, swipeData
    ) {
        PointerInputEventHandler {
            // The drag offset is clamped at zero, so dragging upward can't lift the sheet above
            // its resting position. The velocity tracker is reset on each drag start, so only the
            // current gesture's samples count.
            detectDragGestures(
                onDragStart = {
                    isDragging.value = true
                    velocityTracker.resetTracking()
                },
                onDragEnd = {
                    coroutineScope.launch {
                        isDragging.value = false
                        // Start the animation from where the finger left the sheet.
                        offsetAnim.snapTo(currentOffset.value)
                        val velocityY = velocityTracker.calculateVelocity().y
                        // A fast downward fling dismisses the sheet regardless of its offset
                        if (velocityY > 3250f) {
                            dismissData.onDismissRequest?.invoke()
                            offsetAnim.animateTo(
                                swipeData.size.value.height.toFloat(),
                                initialVelocity = velocityY
                            )
                        } else if (currentOffset.value > swipeData.size.value.height / 2) {
                            // On a slow release with a height of 800, an offset of 450 is past 400
                            // and dismisses, while an offset of 300 springs back.
                            dismissData.onDismissRequest?.invoke()
                            offsetAnim.animateTo(
                                swipeData.size.value.height.toFloat(),
                                tween(durationMillis = dismissData.transitionDuration)
                            )
                        } else {
                            // Reset the drag offset so the next drag starts from the resting
                            // position.
                            currentOffset.value = 0f
                            offsetAnim.animateTo(
                                0f,
                                tween(durationMillis = dismissData.transitionDuration)
                            )
                        }
                    }
                },
                onDragCancel = {
                    coroutineScope.launch {
                        isDragging.value = false
                        offsetAnim.snapTo(currentOffset.value)
                        currentOffset.value = 0f
                        offsetAnim.animateTo(
                            0f,
                            tween(durationMillis = dismissData.transitionDuration)
                        )
                    }
                },
                onDrag = { change, dragAmount ->
                    velocityTracker.addPointerInputChange(change)
                    currentOffset.value = (currentOffset.value + dragAmount.y).coerceAtLeast(0f)
                })
        }
    }
    pointerInput(Unit, pointerInputEventHandler)
}
