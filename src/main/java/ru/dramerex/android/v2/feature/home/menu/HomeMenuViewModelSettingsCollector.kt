/*
 * Enables saved orders in the home menu state only when settings exist and allow user templates.
 * Null settings disable them.
 */
package ru.dramerex.android.v2.feature.home.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.SettingsState

internal class HomeMenuViewModelSettingsCollector(
    private val viewModel: HomeMenuViewModel,
) : FlowCollector<SettingsState> {
    override suspend fun emit(value: SettingsState) {
        viewModel.state = viewModel.state.copy(
            showOrderPresets = value.settings?.isUserTemplateEnabled == true
        )
    }
}
