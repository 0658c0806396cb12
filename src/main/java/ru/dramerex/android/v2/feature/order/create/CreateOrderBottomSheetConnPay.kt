/*
 * When the state flag is set, opens the ConnPay async payment web view, then asks the view model
 * to reset the flag.
 */
package ru.dramerex.android.v2.feature.order.create

private suspend fun CreateOrderBottomSheet.handleConnPayAsyncPaymentWebView(
    state: CreateOrderScreenState,
) {
    if (state.showConnPayAsyncPaymentWebView) {
        showConnPayAsyncPaymentWebView()
        viewModel.resetShowingConnPayAsyncPaymentWebView()
    }
}
