/*
 * Ends a map-related lifecycle observation: when the owning disposable effect is disposed, the
 * observer is removed from the owner's lifecycle.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MapLifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Has no effect on observers other than the one given.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
