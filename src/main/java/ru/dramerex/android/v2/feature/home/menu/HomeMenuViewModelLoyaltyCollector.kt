/*
 * Copies the loyalty card from each emitted loyalty state into the home menu view model's state,
 * leaving every other field untouched.
 */
package ru.dramerex.android.v2.feature.home.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.LoyaltyState

internal class HomeMenuViewModelLoyaltyCollector(
    private val viewModel: HomeMenuViewModel,
) : FlowCollector<LoyaltyState> {
    override suspend fun emit(value: LoyaltyState) {
        viewModel.state = viewModel.state.copy(
            loyaltyCardOtp = value.loyaltyCard
        )
    }
}
