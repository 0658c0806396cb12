/*
 * Runs the order payment flow for the create-order screen and keeps its results in the shared
 * `state` property. `payForOrder` sends the payment, stores the response as `paidOrder`, then
 * chooses the next step by provider. A GPB_ASYNC payment with card binding goes to a second phase:
 * it tokenizes the card, posts the token, and stores the returned URLs as `addCardUrls`. Other
 * async cases go to a status check, and the rest complete at once. `onGpbAsyncResultReceived`
 * comes later and needs `paidOrder` to have been stored first.
 */
package ru.dramerex.android.v2.feature.order.create

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.payrdr.mobile.payment.sdk.core.model.CardParams
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.order.create.domain.isSBPProvider
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.feature.orderpayment.service.GpbPayWithCardBindingRequest
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.order.create.OrderPaymentErrorResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue
import ru.dramerex.android.v2.service.OrderService

class CreateOrderViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val resourcesWrapper: ResourcesWrapper,
    private val orderService: OrderService,
    private val buildWrapper: BuildWrapper,
) : ViewModel(), ErrorListener {

    /**
     * Shows the loader for every payment type except SBP. The `finally` block clears it on every
     * outcome, including all error paths.
     */
    private suspend fun payForOrder(orderId: Int, request: OrderPaymentRequest) {
        try {
            if (request.paymentType != OrderPaymentType.SBP) {
                updateLoading(true)
            }

            val res = orderService.payForOrder(orderId, request)

            // `paidOrder` is stored before branching, because `onGpbAsyncResultReceived` reads it
            // back later.
            state = state.copy(
                paidOrder = res
            )

            // The binding check must come before the plain GPB_ASYNC branch, or binding requests
            // would go to the status check instead.
            if (request.paymentProvider == PaymentProviderType.GPB_ASYNC && request.requireCardBinding) {
                payForOrderGpbPhase2(res)
            } else if (request.paymentProvider == PaymentProviderType.GPB_ASYNC) {
                checkOrderPaymentStatus(res)
            } else if (request.paymentProvider.isSBPProvider() && request.cardId != null) {
                checkOrderPaymentStatus(res)
            } else if (request.paymentProvider == PaymentProviderType.SBER_ASYNC) {
                checkOrderPaymentStatus(res)
            } else {
                onOrderPaid(res)
            }
        } catch (err: Throwable) {

            // SBP failures clear `isUserImpactLoader`. Connectivity or server issues go to the
            // shared handler, and any other error raises `isPaymentErrorShow`.
            if (request.paymentType == OrderPaymentType.SBP) {
                state = state.copy(
                    isUserImpactLoader = false
                )
                if (err.isConnectivityOrServerIssue()) {
                    errorHandler.handleError(err)
                } else {
                    state = state.copy(
                        isPaymentErrorShow = true
                    )
                }
            } else {
                processPaymentError(err)
            }
        } finally {
            // In the card-binding branch, the phase-2 coroutine is only launched by then, so it
            // sets and clears loading itself.
            updateLoading(false)
        }
    }

    /**
     * Picks the message in this order: the body's `paymentGatewayExtendedError` if it is not
     * blank, then the `order_payment_pay_error_message` text for status 462, then the `_500` text.
     * For example, an HTTP 500 whose body lacks the field shows the `_500` text. Errors that are
     * not HTTP errors get the generic text.
     */
    private fun processPaymentError(err: Throwable) {
        if (err is HttpException) {
            // A body that cannot be parsed becomes null instead of throwing, so the status-code
            // branches still run.
            val response = try {
                Gson().fromJson(
                    err.response()?.errorBody()?.string(),
                    OrderPaymentErrorResponse::class.java
                )
            } catch (e: Throwable) {
                null
            }

            val paymentError = response?.paymentGatewayExtendedError ?: ""

            if (paymentError.isNotBlank()) {
                showPaymentError(paymentError)
            } else if (err.code() == 462) {
                showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            } else {
                showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message_500))
            }
        } else {
            showPaymentError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
        }
    }

    /**
     * Returns without any message if `newGPBCard`, `payment` or `mdOrder` is missing. Otherwise it
     * builds `CardParams` from the `mdOrder`, the stored card fields and the public GPB key.
     */
    private fun payForOrderGpbPhase2(orderResponse: OrderResponse) {
        val newGpbCardState = state.newGPBCard ?: return
        val paymentData = orderResponse.payment ?: return
        val orderId = paymentData.mdOrder ?: return

        val card = CardParams(
            orderId,
            newGpbCardState.cardNumber,
            newGpbCardState.cvc,
            newGpbCardState.expirationDate,
            newGpbCardState.ownerName,
            buildWrapper.getPublicGpbKey()
        )

        val cardTokenResult = getSdkCore().generateWithCard(card)

        // Without a token it shows the card-details error and stops before any network call.
        if (cardTokenResult.token == null) {
            showError(resourcesWrapper.getString(R.string.error_message_card_details))
            return
        }

        val request = GpbPayWithCardBindingRequest(
            gpbCreatedCardName = newGpbCardState.ownerName,
            gpbCardToken = cardTokenResult.token ?: "",
            orderId = orderId
        )

        // The request runs in its own coroutine, so this method returns before phase 2 finishes.
        viewModelScope.launch(Dispatchers.Main) {
            updateLoading(true)

            val res: NewGPBCardResponse
            try {
                res = orderService.payForOrderGPBPhase2(orderResponse.pk, request)
            } catch (err: Throwable) {
                updateLoading(false)
                // Status 406 shows the card-binding message, and other errors go to the shared
                // handler. Loading is cleared first because `return@launch` skips the trailing
                // `updateLoading(false)`.
                if (err is HttpException && err.code() == 406) {
                    showError(resourcesWrapper.getString(R.string.error_message_card_binding))
                } else {
                    errorHandler.handleError(err)
                }

                return@launch
            }

            onNewGpbCardResponseReceived(res)

            updateLoading(false)
        }
    }

    /**
     * `supportUrl` becomes the success URL and `returnUrl` the cancelled URL; either one becomes
     * "" when null. `failUrl` is passed through unchanged.
     */
    private fun onNewGpbCardResponseReceived(response: NewGPBCardResponse) {
        val supportUrl = response.supportUrl ?: ""
        val returnUrl = response.returnUrl ?: ""

        val urls = AddCardUrls(
            successUrl = supportUrl,
            cancelledUrl = returnUrl,
            outSideUrl = response.failUrl
        )

        state = state.copy(
            addCardUrls = urls
        )
    }

    /**
     * The stored URLs stay in state until this sets `addCardUrls` back to null.
     */
    fun resetGPBAddCardUrls() {
        state = state.copy(
            addCardUrls = null
        )
    }

    /**
     * Only `RESULT_OK` and `RESULT_CANCELED` are handled. Other codes, or a null `paidOrder`, do
     * nothing.
     */
    fun onGpbAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paidOrder = state.paidOrder
                if (paidOrder != null) {
                    viewModelScope.launch(Dispatchers.Main) {
                        // The OK path waits one second and then completes the order without a
                        // status check.
                        delay(1000L)

                        onOrderPaid(paidOrder)
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                val paidOrder = state.paidOrder
                if (paidOrder != null) {
                    checkPaymentStatus(paidOrder)
                }
            }
        }
    }

    /**
     * Returns silently when the response has no `payment` or `mdOrder`.
     */
    private fun checkPaymentStatus(orderResponse: OrderResponse) {
        val orderPaymentData = orderResponse.payment ?: return
        val orderId = orderPaymentData.mdOrder ?: return

        val request = CheckPaymentStatusRequest(orderId)

        viewModelScope.launch {
            updateLoading(true)

            val res = try {
                orderService.checkPaymentStatus(request)
            } catch (e: Throwable) {
                errorHandler.handleError(e)
                updateLoading(false)
                return@launch
            }

            val status = res.status
            // Every successful check ends in `showError`: with the non-blank status text itself,
            // or otherwise with the generic payment message.
            if (!status.isNullOrBlank()) {
                showError(status)
            } else {
                showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            }

            updateLoading(false)
        }
    }

}
