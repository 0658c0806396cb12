/*
 * Ends a lifecycle observer registration when a Compose DisposableEffect leaves composition, by
 * removing the given observer from the owner's lifecycle.
 */
package ru.dramerex.android.v2.feature.home.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
