/*
 * A DisposableEffect result that removes the given lifecycle observer from its owner when the
 * effect leaves composition or restarts.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
