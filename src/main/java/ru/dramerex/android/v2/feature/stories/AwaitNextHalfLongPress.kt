/*
 * After a fixed 800 ms delay, a touch still flagged as held becomes a long press: the touch flag
 * is cleared and onPauseClick gets true, except false when not scrolling and a move was recorded.
 */
package ru.dramerex.android.v2.feature.stories

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Turns a touch that is still held after the delay into a long press and updates the pause state.
suspend fun awaitNextHalfLongPress(
    state: StoriesScreenState,
    viewModel: StoriesViewModel,
    isTouchingDelegate: MutableState<Boolean>,
    isLongPressDelegate: MutableState<Boolean>,
    isMovedDelegate: MutableState<Boolean>
) {
    delay(800)

    if (isTouchingDelegate.value) {
        isLongPressDelegate.value = true

        // Clearing it here leaves the touch inactive for any later check.
        isTouchingDelegate.value = false

        if (state.scrollingInProgress) {
            viewModel.onPauseClick(true)
        } else {

            if (!isMovedDelegate.value) {
                viewModel.onPauseClick(true)
            } else {
                viewModel.onPauseClick(false)
                isMovedDelegate.value = false
            }
        }
    }
}
