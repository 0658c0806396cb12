/*
 * Reports a failed SBP payment check. It stops loading and shows the status from the response
 * body, or a generic message when there is none.
 */
package ru.dramerex.android.v2.feature.order.create

import retrofit2.Response
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse

internal fun CreateOrderViewModel.showPaymentCheckError(response: Response<CheckOrderPaymentResponse>) {
    updateLoading(value = false)
    val status = response.body()?.status ?: resourcesWrapper.getString(R.string.error_message_check_order_payment_status)
    showError(status)
}
