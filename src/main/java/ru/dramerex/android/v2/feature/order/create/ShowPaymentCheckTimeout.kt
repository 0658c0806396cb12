/*
 * Ends polling after no attempt gave a final answer, stopping loading and showing a timeout
 * message.
 */
package ru.dramerex.android.v2.feature.order.create

import ru.dramerex.android.R

internal fun CreateOrderViewModel.showPaymentCheckTimeout() {
    updateLoading(value = false)
    showError(resourcesWrapper.getString(R.string.error_message_check_order_payment_timeout))
}
