/*
 * Provides an auth bottom sheet's snackbar host, which draws each message in the dashboard
 * snackbar widget with side padding. It also provides a Compose state that tracks whether the soft
 * keyboard is shown and is refreshed on every layout pass.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetDashboardSnackBar

internal val authSnackbarHost: @Composable (SnackbarData) -> Unit = {
    CfmWidgetDashboardSnackBar(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp),
        text = it.message
    )
}

/** Keyboard is treated as visible when it covers more than 15% of the root view height. */
@Composable
internal fun rememberKeyboardVisibility(): State<Boolean> {
    val view = LocalView.current
    return produceState(initialValue = false) {
        // Runs on every global layout. The keyboard height is the part of the root view below the
        // visible frame: for example, a root of 2000 px with a frame bottom of 1200 gives 800,
        // which is more than 300, so the value is true.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            value = keypadHeight > screenHeight * 0.15
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Unregisters when the state leaves composition, so the listener never outlives its use on
        // this view.
        awaitDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
