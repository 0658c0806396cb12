/*
 * Shows the pending payment-type picker from screen state, then asks the view model to clear that
 * request.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetPaymentTypeCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        state.selectPaymentTypeModel?.let { viewModel ->
            sheet.showSelectPaymentTypeBottomSheet(viewModel)
            // Resetting means a newer state no longer carries this model.
            sheet.viewModel.resetSelectPaymentTypeModel()
        }
    }
}
