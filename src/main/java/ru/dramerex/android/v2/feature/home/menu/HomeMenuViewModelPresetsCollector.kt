/*
 * Turns each emitted list of order presets into saved-order items through the view model's mapper
 * and stores them in the home menu state.
 */
package ru.dramerex.android.v2.feature.home.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.OrderPresetsState

internal class HomeMenuViewModelPresetsCollector(
    private val viewModel: HomeMenuViewModel,
) : FlowCollector<OrderPresetsState> {
    override suspend fun emit(state: OrderPresetsState) {
        viewModel.state = viewModel.state.copy(
            orderPresets = state.presets.map {
                viewModel.orderPresetItemMapper.map(it)
            },
        )
    }
}
