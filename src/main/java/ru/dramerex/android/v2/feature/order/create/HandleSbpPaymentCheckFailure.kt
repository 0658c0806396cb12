/*
 * Handles a failed SBP payment check by refreshing the SBP account list from the pre-check, then
 * reporting the error.
 */
package ru.dramerex.android.v2.feature.order.create

import retrofit2.Response
import ru.dramerex.android.R
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse

internal suspend fun CreateOrderViewModel.handleSbpPaymentCheckFailure(response: Response<CheckOrderPaymentResponse>) {
    // This is skipped when there is no pre-check or it has no SBP provider.
    state.preCheck?.paymentProviderSBP?.let { paymentProviderSbp ->
        updateSbpAccounts(paymentProviderSbp)
        checkSbpAccountInList()
    }

    updateLoading(value = false)
    val status = response.body()?.status ?: resourcesWrapper.getString(R.string.error_message_check_order_payment_status)
    showError(status)
}
