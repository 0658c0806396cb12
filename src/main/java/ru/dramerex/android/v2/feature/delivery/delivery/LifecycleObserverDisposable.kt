/*
 * Disposable-effect result that removes the given observer from the owner's lifecycle when the
 * effect leaves composition or its keys change.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
): DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
