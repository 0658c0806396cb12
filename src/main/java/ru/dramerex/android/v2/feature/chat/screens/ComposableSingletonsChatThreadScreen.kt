/*
 * Keeps the chat thread's fixed composable pieces as values of a singleton object, so every use
 * shares one instance. One renders snackbars from a SnackbarData. The other draws the
 * pull-to-refresh indicator with the same settings as the chat list.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetSnackBar

// Shared contents of the chat thread screen: the snackbar and the pull-to-refresh indicator.
object `ComposableSingletons$ChatThreadScreenKt` {

    /**
     * Hands only the message text of each SnackbarData to CfmWidgetSnackBar. The action label from
     * the data is not passed on.
     */
    internal val `lambda$_1981030043`: @Composable (SnackbarData) -> Unit = { it: SnackbarData ->
        CfmWidgetSnackBar(it.message)
    }

    /**
     * Passes the caller's state and trigger distance straight through, with scaling on and the
     * theme's primary colour and small shape.
     */
    internal val `lambda$953344298`: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, trigger: Dp ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, scale = true, contentColor = AppTheme.colors.primary, shape = MaterialTheme.shapes.small)
    }
}
