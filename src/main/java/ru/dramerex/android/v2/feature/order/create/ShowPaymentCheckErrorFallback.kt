/*
 * Reports a failed payment check for non-SBP orders. It stops loading and shows the body status,
 * or a generic message when that is null.
 */
package ru.dramerex.android.v2.feature.order.create

import retrofit2.Response
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse

internal fun CreateOrderViewModel.showPaymentCheckErrorFallback(response: Response<CheckOrderPaymentResponse>) {
    updateLoading(value = false)
    val status = response.body()?.status ?: resourcesWrapper.getString(R.string.error_message_check_order_payment_status)
    showError(status)
}
