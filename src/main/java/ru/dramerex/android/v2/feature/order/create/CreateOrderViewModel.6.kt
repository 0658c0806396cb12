/*
 * Turns a created order into a payment call chosen by the payment provider kept in state, and
 * reacts to add-card clicks and to results from the external payment page. proceedCardProvider
 * reads the provider, wraps the order into OrderPaymentData and sends it to a per-provider method.
 * Most of those methods end in payForOrder with a request built by orderPaymentUseCase. The Sber
 * path without a chosen payment type calls orderService directly and raises a card-binding flag
 * instead. Every state change copies the current state, and the loading indicator is reset in
 * finally blocks.
 */
package ru.dramerex.android.v2.feature.order.create

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.service.CardService
import ru.dramerex.android.v2.service.OrderService

/**
 * Uses orderPaymentUseCase to build payment requests and card-binding rules, cardService for
 * ConnPay add-card URLs, and orderService for the direct Sber payment call.
 */
class CreateOrderViewModel(
    internal val resourcesWrapper: ResourcesWrapper,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val cardService: CardService,
    internal val orderService: OrderService,
) : ViewModel(), ErrorListener {

    private suspend fun proceedCasualSBPGPBPayAsyncPayment(paymentData: OrderPaymentData) {
        // The flag is set before the payment request, so it stays raised even when payForOrder
        // fails.
        setState(getState().copy(openSbpApp = true))
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                paymentData = paymentData,
            ),
        )
    }

    private suspend fun proceedCasualSberSBPPayAsyncPayment(paymentData: OrderPaymentData) {
        setState(getState().copy(openSbpApp = true))
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                paymentData = paymentData,
            ),
        )
    }

    /**
     * Without a provider in state, only an error message is shown and no payment is attempted.
     */
    private suspend fun proceedCardProvider(order: OrderResponse) {
        val paymentProviderType: PaymentProviderType? = getState().paymentProviderType
        if (paymentProviderType == null) {
            showError(resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }

        val paymentData = OrderPaymentData(
            orderDetail = order,
            paymentTypeResult = if (paymentProviderType != PaymentProviderType.CONNPAY_ASYNC) {
                getState().paymentTypeResult
            } else {
                null
            },
            paymentProviderType = paymentProviderType,
        )

        // Providers not listed here leave the order unpaid by this method.
        when (paymentProviderType) {
            PaymentProviderType.CLOUD_PAYMENTS -> proceedCloudPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC -> proceedConnPayAsyncPaymentsOrder(paymentData)
            PaymentProviderType.CONNPAY_ASYNC_2 -> proceedConnPayAsync2PaymentsOrder(paymentData)
            PaymentProviderType.GPB_ASYNC -> proceedGpbAsyncPaymentsOrder(paymentData)
            PaymentProviderType.SBER_ASYNC -> proceedSberAsyncPaymentsOrder(paymentData)
            else -> {}
        }
    }

    private suspend fun proceedConnPayAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        proceedCasualConnPayAsyncGwPayment(paymentData = paymentData)
    }

    private suspend fun proceedConnPayAsync2PaymentsOrder(paymentData: OrderPaymentData) {
        // For CONNPAY_ASYNC_2 this is the same value paymentData carries, because
        // proceedCardProvider copied it from state. A null value goes to the async gateway,
        // CONNPAY goes to the saved-card path, and any other type does nothing.
        if (getState().paymentTypeResult == null) {
            proceedCasualConnPayAsyncGwPayment(paymentData = paymentData)
            return
        }

        when (paymentData.paymentTypeResult?.orderPaymentType) {
            OrderPaymentType.CONNPAY -> proceedCasualConnPayGwPayment(paymentData = paymentData)
            else -> {}
        }
    }

    private suspend fun proceedCloudPaymentsOrder(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                paymentData = paymentData,
            ),
        )
    }

    private suspend fun proceedGpbAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                paymentData = paymentData,
                isNewCard = getState().newGPBCard != null,
            ),
        )
    }

    /**
     * With a chosen payment type, the order is paid as an existing card. Without one, the card is
     * bound through the Sber app. Any failure goes to processPaymentError, and loading is always
     * turned off afterwards.
     */
    private suspend fun proceedSberAsyncPaymentsOrder(paymentData: OrderPaymentData) {
        try {
            updateLoading(true)

            val paymentTypeResult: PaymentTypeResult? = paymentData.paymentTypeResult

            when {
                paymentTypeResult != null -> {
                    payForOrder(
                        orderId = paymentData.orderDetail.pk,
                        request = orderPaymentUseCase.createOrderPaymentRequest(
                            paymentData = paymentData,
                            isNewCard = false,
                        ),
                    )
                }
                else -> {
                    // This branch bypasses payForOrder so the response can be stored in state next
                    // to the binding flag.
                    val response = orderService.payForOrder(
                        orderId = paymentData.orderDetail.pk,
                        request = orderPaymentUseCase.createOrderPaymentRequest(
                            paymentData = paymentData,
                            isNewCard = true,
                        ),
                    )
                    setState(getState().copy(openSberSbpCardBindingApp = true, orderResponse = response))
                }
            }
        } catch (e: Throwable) {
            processPaymentError(e)
        } finally {
            updateLoading(false)
        }
    }

    private suspend fun proceedCasualConnPayGwPayment(paymentData: OrderPaymentData) {
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = orderPaymentUseCase.createOrderPaymentRequest(
                paymentData = paymentData,
                isNewCard = false,
            ),
        )
    }

    /**
     * Decides how adding a payment method proceeds from the pre-check provider. Loading is reset
     * in finally on every exit, including the early return.
     */
    fun onAddPaymentMethodClicked() {
        viewModelScope.launch {
            var addCardUrls: AddCardUrls? = null
            try {
                val preCheck = getState().preCheck
                val provider = preCheck?.paymentProvider
                if (provider == PaymentProviderType.CONNPAY_ASYNC_2
                    || provider == PaymentProviderType.SBER_ASYNC
                ) {
                    // Clearing the chosen type makes the next dispatch take the new-card branch,
                    // for example the orderService call in the Sber path.
                    setState(
                        getState().copy(
                            paymentTypeResult = null,
                        ),
                    )

                    startPaymentProcess()

                    return@launch
                } else if (provider == PaymentProviderType.CONNPAY_ASYNC) {
                    updateLoading(true)

                    // Only CONNPAY_ASYNC fetches add-card URLs. Other providers reach the screen
                    // model with addCardUrls still null.
                    addCardUrls = cardService.getConnPayAsyncAddCardUrls()
                }

                val requireCardBinding = orderPaymentUseCase.getRequireCardBinding(provider)

                // A failure before this point leaves createNewCardScreenModel unchanged, because
                // the catch block does nothing.
                setState(
                    getState().copy(
                        createNewCardScreenModel = NewCardScreenModel(
                            connPayAddCardUrls = addCardUrls,
                            requireCardBinding = requireCardBinding,
                        ),
                    ),
                )
            } catch (error: Throwable) {
                // Errors are ignored here; only the loading indicator is reset.
            } finally {
                updateLoading(false)
            }
        }
    }

    /**
     * Clears the model set by onAddPaymentMethodClicked once the new-card screen has taken it.
     */
    fun resetNewCardScreenModel() {
        setState(
            getState().copy(
                createNewCardScreenModel = null,
            ),
        )
    }

    /**
     * Lowers the ConnPay async web view flag after the screen has acted on it.
     */
    fun resetShowingConnPayAsyncPaymentWebView() {
        setState(
            getState().copy(
                showConnPayAsyncPaymentWebView = false,
            ),
        )
    }

    /**
     * Result codes other than RESULT_OK and RESULT_CANCELED are ignored.
     */
    fun onConnPayAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> paidOrderFromConnpayAsyncWebPage()
            RESULT_CANCELED -> showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
        }
    }

}
