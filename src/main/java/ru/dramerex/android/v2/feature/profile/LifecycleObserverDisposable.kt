/*
 * Returned from a Compose DisposableEffect, it removes the given observer from the owner's
 * lifecycle when the effect is disposed; adding the observer is left to the caller.
 */
package ru.dramerex.android.v2.feature.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
