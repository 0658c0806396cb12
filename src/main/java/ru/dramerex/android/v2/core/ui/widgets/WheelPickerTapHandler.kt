/*
 * Handles a touch on the wheel while it is still scrolling: the touch stops the running scroll,
 * and on release a fling settles the list and the selected raw index is reported. If the wheel is
 * idle when touched, the handler does nothing.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WheelPickerTapHandler(
    private val state: WheelPickerState,
    private val scope: CoroutineScope,
    private val flingBehavior: FlingBehavior,
    private val handleOnChange: (Int) -> Unit,
) {

    suspend operator fun AwaitPointerEventScope.invoke() {
        // Passing false means a down event already consumed by another handler still counts.
        awaitFirstDown(false)
        if (state.lazyListState.isScrollInProgress) {
            // A zero scroll interrupts the running fling when the wheel is touched
            scope.launch {
                state.lazyListState.scrollBy(0f)
            }
            awaitFirstUp(requireUnconsumed = false)
            // Once released, settle on an item and report the selection
            scope.launch {
                state.lazyListState.scroll {
                    with(flingBehavior) {
                        // With zero velocity, the fling adds no momentum and only settles from the
                        // current offset.
                        this@scroll.performFling(0f)
                    }
                    // This call sits inside the scroll block after the suspending fling, so the
                    // index is read only once the list has stopped.
                    handleOnChange(state.selectedItemRawIndex)
                }
            }
        }
    }
}
