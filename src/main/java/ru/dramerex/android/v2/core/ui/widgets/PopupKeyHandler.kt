/*
 * Routes popup key events. The caller's handler runs first. Only an unconsumed Back key release
 * falls through, first to the activity's back dispatcher and otherwise to the dismiss callback.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

private class PopupKeyHandler(
    private val onKeyEvent: (KeyEvent) -> Boolean,
    private val backPressedDispatcherOwner: OnBackPressedDispatcherOwner?,
    private val dismissOnBackPress: Boolean,
    private val onDismissRequest: (() -> Unit)?,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent

        // A new KeyEvent wraps the same native event before it reaches the caller's handler.
        val result = onKeyEvent(KeyEvent(keyEvent))
        if (result) return true

        if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
            // Enabled back callbacks take precedence over dismissOnBackPress, so the dismiss
            // callback is not used while any of them is registered.
            if (backPressedDispatcherOwner?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) {
                backPressedDispatcherOwner.onBackPressedDispatcher.onBackPressed()
                return true
            }
            if (dismissOnBackPress) {
                onDismissRequest?.invoke()
                return true
            }
            return false
        }
        return false
    }
}
