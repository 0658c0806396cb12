/*
 * Waits for a first pointer down, then reads pointer events, keeping isTwoFingerTouch true only
 * while an event carries exactly two pointer changes.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

internal suspend fun AwaitPointerEventScope.awaitTwoFingerTouch(isTwoFingerTouch: MutableState<Boolean>) {
    awaitFirstDown()
    while (true) {
        val event: PointerEvent = awaitPointerEvent()

        val currentTouches = event.changes.size
        // Exactly two pointers in the event means a two-finger touch
        isTwoFingerTouch.value = currentTouches == 2

        // Once no pointer is pressed, the flag is reset and the loop ends, so a stale true never
        // outlives the gesture.
        if (event.changes.none { it.pressed }) {
            isTwoFingerTouch.value = false
            break
        }
    }
}
