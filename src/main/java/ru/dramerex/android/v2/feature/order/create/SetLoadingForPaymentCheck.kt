/*
 * Turns on the loading indicator before payment status polling starts.
 */
package ru.dramerex.android.v2.feature.order.create

internal fun CreateOrderViewModel.setLoadingForPaymentCheck() {
    updateLoading(value = true)
}
