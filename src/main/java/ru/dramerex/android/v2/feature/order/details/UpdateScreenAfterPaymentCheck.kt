/*
 * Private view model helper that calls updateScreenState with false.
 */
package ru.dramerex.android.v2.feature.order.details

private fun OrderDetailsViewModel.updateScreenAfterPaymentCheck() {
    updateScreenState(false)
}
