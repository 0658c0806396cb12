/*
 * Shows the new-card screen for a pending model, then asks the view model to reset it.
 */
package ru.dramerex.android.v2.feature.order.create

private suspend fun CreateOrderBottomSheet.handleNewCardScreenModel(
    state: CreateOrderScreenState,
) {
    state.newCardScreenModel?.let {
        showNewCardScreen(it)
        viewModel.resetNewCardScreenModel()
    }
}
