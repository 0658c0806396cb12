/*
 * Passes true to the view model's updateState from a suspending call.
 */
package ru.dramerex.android.v2.feature.loyalty.main

internal class SetLoadingState(
    private val viewModel: LoyaltyProgramViewModel,
) {
    suspend operator fun invoke() {
        viewModel.updateState(true)
    }
}
