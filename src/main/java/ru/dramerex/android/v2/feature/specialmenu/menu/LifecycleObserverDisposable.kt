/*
 * Result of a Compose disposable effect that unregisters the given observer from the owner's
 * lifecycle when disposed; adding it is left to the caller.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
