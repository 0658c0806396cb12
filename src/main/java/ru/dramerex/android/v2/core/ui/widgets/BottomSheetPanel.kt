/*
 * The content of the sheet's popup: takes the key focus when focusable, so the popup's key
 * handlers see the keys, and lays the scrim with the sheet body over the window. A sheet that has
 * a dismiss callback can also be swiped away.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlin.time.Instant

@Composable
internal fun BottomSheetPanel(
    lastKeyPress: VarRef<Instant>,
    focusable: Boolean,
    onDismissRequest: (() -> Unit)?,
    styles: BottomSheetStyles,
    alpha: Float,
    visible: Boolean,
    dismissOnClickOutside: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val alphaState = rememberUpdatedState(alpha)
    val requester = remember { FocusRequester() }
    Box(if (focusable) Modifier.focusRequester(requester).focusable() else Modifier) {
        if (focusable) {
            LaunchedEffect(Unit) { requester.requestFocus() }
        }
        BottomSheetScrim(
            lastKeyPress = lastKeyPress,
            dismissOnExternalClick = dismissOnClickOutside,
            onDismissRequest = onDismissRequest,
            styles = styles,
            alpha = alphaState,
            isVisible = visible,
            dismissOnSwipe = onDismissRequest != null,
            modifier = modifier,
            content = content,
        )
    }
}
