/*
 * Consumes every pointer release in the main pass, so clickable ancestors, which see the event
 * after this element, don't register a click from touches here.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.preventClickPropagationToParent(): Modifier = pointerInput(Unit) {
    awaitPointerEventScope {
        while (true) {
            awaitPointerEvent(PointerEventPass.Main)
                .changes
                .forEach {
                    if (it.changedToUp()) it.consume()
                }
        }
    }
}
