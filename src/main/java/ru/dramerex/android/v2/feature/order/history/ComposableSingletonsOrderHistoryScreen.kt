package ru.dramerex.android.v2.feature.order.history

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.v2.core.ui.theme.AppTheme

// Pull-to-refresh indicator styled with the app theme colors and shapes.
internal val orderHistoryRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = trigger,
        scale = true,
        contentColor = AppTheme.colors.primary,
        shape = MaterialTheme.shapes.small
    )
}
