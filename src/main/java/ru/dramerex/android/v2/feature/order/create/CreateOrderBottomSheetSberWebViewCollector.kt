/*
 * Shows the Sber async payment web view when state asks for it, then reports to the view model
 * that it was shown.
 */
package ru.dramerex.android.v2.feature.order.create

internal class CreateOrderBottomSheetSberWebViewCollector(
    private val state: CreateOrderScreenState,
    private val sheet: CreateOrderBottomSheet
) {
    fun run() {
        if (state.showSberAsyncPaymentWebView) {
            sheet.showSberAsyncPaymentWebView()
            sheet.viewModel.onSberAsyncPaymentWebViewShown()
        }
    }
}
