/*
 * A popup over the whole window, system bars included: a dialog window without the platform's
 * width, frame or dim, whose content handles the given key events. Back dismisses it when the
 * properties allow that and a dismiss callback is given.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

class AndroidFullScreenPopupProperties(
    val focusable: Boolean = true,
    val dismissOnBackPress: Boolean = true,
)

@Composable
fun AndroidFullScreenPopup(
    onDismissRequest: (() -> Unit)?,
    onPreviewKeyEvent: (KeyEvent) -> Boolean = { false },
    onKeyEvent: (KeyEvent) -> Boolean = { false },
    properties: AndroidFullScreenPopupProperties = AndroidFullScreenPopupProperties(),
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        SideEffect {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            if (properties.focusable) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            } else {
                window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onPreviewKeyEvent(onPreviewKeyEvent)
                .onKeyEvent(onKeyEvent),
        ) {
            content()
        }
    }
}
