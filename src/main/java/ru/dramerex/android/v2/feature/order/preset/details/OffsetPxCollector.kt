/*
 * Writes each Float that a collected flow emits into a Compose MutableState, so readers of that
 * state always see the latest offset.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class OffsetPxCollector(
    private val offsetPxState: MutableState<Float>,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        offsetPxState.value = value
    }
}
