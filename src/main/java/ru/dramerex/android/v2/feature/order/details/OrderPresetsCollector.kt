/*
 * Pushes each OrderPresetsState emission into OrderDetailsViewModel by reassigning its state
 * through copy, with temporaryOrderPreset taken from the emitted state.
 */
package ru.dramerex.android.v2.feature.order.details

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.OrderPresetsState

class OrderPresetsCollector(
    private val viewModel: OrderDetailsViewModel
) : FlowCollector<OrderPresetsState> {

    override suspend fun emit(value: OrderPresetsState) {
        viewModel.state = viewModel.state.copy(
            temporaryOrderPreset = value.temporaryOrderPreset
        )
    }
}
