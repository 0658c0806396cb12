/*
 * Moves the wheel by hand. Each drag step shifts the list directly and is recorded in the velocity
 * tracker. On release, the list is flung with the measured velocity and the selected raw index is
 * reported. The shared isDragging flag stays true from drag start until drag end or cancel.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WheelPickerDragHandler(
    private val isEnabled: Boolean,
    private val isDragging: MutableState<Boolean>,
    private val velocityTracker: VelocityTracker,
    private val scope: CoroutineScope,
    private val state: WheelPickerState,
    private val flingBehavior: FlingBehavior,
    private val handleOnChange: (Int) -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // When disabled, the block returns at once, so no drag gestures are detected.
        if (!isEnabled) return
        detectDragGestures(
            onDragStart = {
                isDragging.value = true
                velocityTracker.resetTracking()
            },
            onDragEnd = {
                isDragging.value = false
                val velocity = -velocityTracker.calculateVelocity().y
                scope.launch {
                    state.lazyListState.scroll {
                        with(flingBehavior) {
                            this@scroll.performFling(velocity)
                        }
                        handleOnChange(state.selectedItemRawIndex)
                    }
                }
            },
            onDragCancel = {
                isDragging.value = false
                scope.launch {
                    state.lazyListState.scroll {
                        with(flingBehavior) {
                            this@scroll.performFling(0f)
                        }
                        handleOnChange(state.selectedItemRawIndex)
                    }
                }
            },
            onDrag = { change, offset ->
                velocityTracker.addPointerInputChange(change)
                state.lazyListState.dispatchRawDelta(-offset.y)
            },
        )
    }
}
