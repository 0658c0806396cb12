/*
 * Serves as a DisposableEffect result that removes a lifecycle observer when the effect is
 * disposed.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Removal uses the owner passed in, so the observer must have been added to this same
        // owner's lifecycle.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
