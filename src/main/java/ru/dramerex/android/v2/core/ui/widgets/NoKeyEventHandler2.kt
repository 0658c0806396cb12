/*
 * A key handler that consumes no key events and always returns false.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.input.key.KeyEvent

private object NoKeyEventHandler2 : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean = false
}
