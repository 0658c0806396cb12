/*
 * Lets a DisposableEffect return removal of a lifecycle observer, so the observer is detached when
 * the effect leaves composition or restarts.
 */
package ru.dramerex.android.v2.feature.airports.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
