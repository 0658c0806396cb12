/*
 * Keeps the chat list's fixed composable pieces as values of a singleton object, so each caller
 * reuses one instance. The icon takes no input. The refresh indicator gets everything that changes
 * from its caller and only adds theme styling.
 */
package ru.dramerex.android.v2.feature.chat.screens

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Shared contents of the chat list screen: the top bar icon and the pull-to-refresh indicator.
object `ComposableSingletons$ChatScreenKt` {

    /**
     * Draws the ic_settings painter in the theme's primary colour. Accessibility services announce
     * the literal contentDescription string passed here.
     */
    internal val `lambda$384483610`: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_settings), contentDescription = "Settings", tint = AppTheme.colors.primary)
    }

    /**
     * Passes the caller's refresh state and trigger distance straight to SwipeRefreshIndicator.
     * Setting scale = true makes the indicator grow as it is pulled, and its colour and shape come
     * from the theme.
     */
    internal val `lambda$1346069585`: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, trigger: Dp ->
        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger, scale = true, contentColor = AppTheme.colors.primary, shape = MaterialTheme.shapes.small)
    }
}
