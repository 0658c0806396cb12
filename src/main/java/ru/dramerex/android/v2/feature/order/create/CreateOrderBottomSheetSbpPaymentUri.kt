/*
 * Hands a pending SBP payment URI to finishSBPPayment, then asks the view model to clear it.
 */
package ru.dramerex.android.v2.feature.order.create

private suspend fun CreateOrderBottomSheet.handleSbpPaymentUri(state: CreateOrderScreenState) {
    state.sbpPaymentUri?.let { paymentUri ->
        finishSBPPayment(paymentUri)
        viewModel.resetSbpPaymentUri()
    }
}
