/*
 * Holds two shared composable lambdas for the loyalty program screen. lambda_830798806 draws the
 * pull-to-refresh indicator, scaled and tinted with the theme's primary colour. lambda_943165933
 * draws a close icon with the same tint and a null content description, so accessibility services
 * get no label for it.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal object ComposableSingletonsLoyaltyProgramScreenKt {
  /**
   * Passes the state and trigger distance from the swipe-refresh host straight through, unchanged.
   */
  internal val `lambda_830798806`: @Composable (SwipeRefreshState, Dp) -> Unit = { swipeRefreshState,
      refreshTriggerDistance ->
      SwipeRefreshIndicator(
      state = swipeRefreshState,
      refreshTriggerDistance = refreshTriggerDistance,
      scale = true,
      contentColor = AppTheme.colors.primary,
      shape = MaterialTheme.shapes.small,
      )
  }

  internal val `lambda_943165933`: @Composable () -> Unit = {
          Icon(
          painter = painterResource(
              id = R.drawable.ic_close,
              ),
          contentDescription = null,
          tint = AppTheme.colors.primary,
          )
      }
}
