/*
 * Result of a DisposableEffect: when the effect leaves composition or restarts, it removes the
 * observer from the owner's lifecycle, so the observer stops getting events.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PickRestaurantLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
