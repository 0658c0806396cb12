/*
 * Supplies the pull-to-refresh indicator for the presets list, styled with the app's primary
 * colour and the small Material shape.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * The refresh container passes in its state and trigger distance; scale = true makes the indicator
 * grow as the user pulls.
 */
internal val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTriggerDistance ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        contentColor = AppTheme.colors.primary,
        shape = MaterialTheme.shapes.small
    )
}
