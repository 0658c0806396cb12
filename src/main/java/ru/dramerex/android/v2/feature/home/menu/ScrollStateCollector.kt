/*
 * Collects a stream of boolean scroll flags. The first false value hides the gradient box if it is
 * showing. The callback is notified only when the flag changes.
 */
package ru.dramerex.android.v2.feature.home.menu

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollStateCollector(
    private val wasAtTop: Ref.BooleanRef,
    private val onMenuScrollStateChanged: (Boolean) -> Unit,
    private val showAlphaGradientBoxDelegate: MutableState<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (showAlphaGradientBoxDelegate.value && !value) showAlphaGradientBoxDelegate.value = false
        // Repeated equal values are skipped, so onMenuScrollStateChanged fires only on
        // transitions; the first call happens when a value differs from the starting contents of
        // wasAtTop.
        if (value != wasAtTop.element) {
            onMenuScrollStateChanged(value)
            wasAtTop.element = value
        }
    }
}
