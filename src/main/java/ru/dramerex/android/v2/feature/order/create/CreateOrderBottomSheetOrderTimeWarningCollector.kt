/*
 * Shows a pending order-time warning from screen state, then asks the view model to clear it.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetOrderTimeWarningCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        state.orderTimeWarningModel?.let { viewModel ->
            sheet.showOrderTimeWarning(viewModel)
            sheet.viewModel.resetOrderTimeWarning()
        }
    }
}
