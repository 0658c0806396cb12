/*
 * Opens order details after checkout on every run while the state flag is set. Nothing resets the
 * flag here.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetSummaryCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        if (state.showOrderSummaryAfterCheckout) {
            sheet.showOrderDetailsAfterCheckout()
        }
    }
}
