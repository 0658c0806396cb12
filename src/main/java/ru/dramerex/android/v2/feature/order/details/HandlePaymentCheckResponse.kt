/*
 * Reports a payment-check Retrofit response through onError, using the body's status or, when that
 * is absent, a localized fallback error string.
 */
package ru.dramerex.android.v2.feature.order.details

import retrofit2.Response
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse

private fun OrderDetailsViewModel.handlePaymentCheckResponse(
    response: Response<CheckOrderPaymentResponse>
) {
    val status = response.body()?.status ?: resourcesWrapper.getString(R.string.error_message_check_order_payment)
    onError(status)
}
