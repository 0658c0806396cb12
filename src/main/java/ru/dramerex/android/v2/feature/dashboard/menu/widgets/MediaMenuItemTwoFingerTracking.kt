/*
 * Reports whether exactly two pointers are down at once, writing the result into a shared
 * MutableState that stays current from the first touch until every pointer lifts.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Tracks whether exactly two pointers are down until every pointer is released
internal suspend fun AwaitPointerEventScope.trackTwoFingerTouch(
    isTwoFingerTouch: MutableState<Boolean>,
) {
    // Events before the first down are ignored, so the flag is never updated while no pointer is
    // down.
    awaitFirstDown()
    var event = awaitPointerEvent()
    do {
        isTwoFingerTouch.value = event.changes.size == 2
        // Once every pointer has lifted, the flag is cleared and the function returns, which ends
        // this gesture.
        if (event.changes.all { !it.pressed }) {
            isTwoFingerTouch.value = false
            break
        }
        event = awaitPointerEvent()
    } while (true)
}
