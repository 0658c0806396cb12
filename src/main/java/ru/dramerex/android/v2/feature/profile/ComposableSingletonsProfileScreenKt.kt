/*
 * Holds one shared composable lambda that draws a swipe-refresh indicator from the refresh state
 * and trigger distance it is given.
 */
package ru.dramerex.android.v2.feature.profile

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.v2.core.ui.theme.AppTheme

@Suppress("UnusedReceiverParameter")
internal object `ComposableSingletons$ProfileScreenKt` {
  /**
   * The indicator scales as it is pulled. Its color is the app theme's primary color, and its
   * shape is the Material small shape.
   */
  @Suppress("PropertyName")
  internal val `lambda$1253622822`:
      @Composable (SwipeRefreshState, Dp) -> Unit =
      { it: SwipeRefreshState, refreshTriggerDistance: Dp ->
    SwipeRefreshIndicator(
        state = it,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        contentColor = AppTheme.colors.primary,
        shape = MaterialTheme.shapes.small
    )}
}
