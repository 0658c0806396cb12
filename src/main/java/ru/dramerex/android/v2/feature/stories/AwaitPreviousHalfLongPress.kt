/*
 * Waits 800 ms and, only if the touch flag is still set, marks a long press, clears the touch and
 * calls onPauseClick with false only for a move recorded outside scrolling, else true.
 */
package ru.dramerex.android.v2.feature.stories

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Turns a touch that is still held after the delay into a long press and updates the pause state.
suspend fun awaitPreviousHalfLongPress(
    state: StoriesScreenState,
    viewModel: StoriesViewModel,
    isTouchingDelegate: MutableState<Boolean>,
    isLongPressDelegate: MutableState<Boolean>,
    isMovedDelegate: MutableState<Boolean>
) {
    delay(800)

    if (isTouchingDelegate.value) {
        isLongPressDelegate.value = true

        isTouchingDelegate.value = false

        if (state.scrollingInProgress) {
            viewModel.onPauseClick(true)
        } else {

            if (!isMovedDelegate.value) {
                viewModel.onPauseClick(true)
            } else {
                viewModel.onPauseClick(false)
                // Resetting the move flag means the false call happens once per recorded move.
                isMovedDelegate.value = false
            }
        }
    }
}
