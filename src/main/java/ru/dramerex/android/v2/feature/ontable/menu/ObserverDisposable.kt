/*
 * Disposal result for a Compose DisposableEffect that removes the given observer from its owner's
 * lifecycle when the effect leaves composition or restarts.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
