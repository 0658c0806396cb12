/*
 * Detaches a lifecycle observer when the Compose disposable effect that registered it leaves
 * composition or restarts.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Removes only the observer passed in; the owner must be the one it was added to.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
