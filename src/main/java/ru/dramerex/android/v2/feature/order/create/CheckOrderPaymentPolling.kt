/*
 * Polls the backend for an order's payment result and switches to the main dispatcher for every
 * view model update. A 200 or 201 response finishes the order. Any code of 400 or higher ends
 * polling with an SBP-specific or non-SBP error. Anything else waits and retries, and once every
 * attempt is used up a timeout error is shown.
 */
package ru.dramerex.android.v2.feature.order.create

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.order.create.OrderResponse

/**
 * With 10 attempts 5000 ms apart, polling waits about 50 s plus request time before timing out.
 */
private const val CheckPaymentAttemptsCount = 10
private const val CheckPaymentDelayMillis = 5000L

// Polls the payment status; failed requests and non-final responses are retried after a delay.
internal suspend fun CreateOrderViewModel.checkOrderPaymentPolling(order: OrderResponse) {
    // Without an order number nothing is checked, and no loading or error state is set.
    val orderNumber = order.orderNumber ?: return

    withContext(Dispatchers.Main) {
        setLoadingForPaymentCheck()
    }

    repeat(CheckPaymentAttemptsCount) {
        // Network exceptions become null, which counts as a non-final result and is retried.
        val response = runCatching {
            orderService.checkOrderPayment(orderNumber)
        }.getOrNull()

        if (response != null) {
            when {
                // Branch order matters here, because the SBP 406 case must come before the general
                // SBP case for codes of 400 or higher, which would otherwise catch it.
                response.code() == 200 || response.code() == 201 -> {
                    withContext(Dispatchers.Main) {
                        finishPaidOrder(order)
                    }
                    return
                }

                (order.payment?.paymentType == OrderPaymentType.SBP) &&
                        (response.code() == 406) -> {
                    withContext(Dispatchers.Main) {
                        handleSbpPaymentCheckFailure(response)
                    }
                    return
                }

                (order.payment?.paymentType == OrderPaymentType.SBP) &&
                        (response.code() >= 400) -> {
                    withContext(Dispatchers.Main) {
                        showPaymentCheckError(response)
                    }
                    return
                }

                (order.payment?.paymentType != OrderPaymentType.SBP) &&
                        (response.code() >= 400) -> {
                    withContext(Dispatchers.Main) {
                        showPaymentCheckErrorFallback(response)
                    }
                    return
                }
            }
        }
        // This is reached for null responses and for codes below 400 other than 200 and 201. The
        // delay also runs after the last attempt.
        delay(timeMillis = CheckPaymentDelayMillis)
    }

    withContext(Dispatchers.Main) {
        showPaymentCheckTimeout()
    }
}
