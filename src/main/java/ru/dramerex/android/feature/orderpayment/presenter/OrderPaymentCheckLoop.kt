/*
 * Polls the server for an order's payment status and drives the presenter's view from the result.
 * Network calls run on the caller's dispatcher, while every view or presenter call switches to
 * Dispatchers.Main. The loop stops at the first decisive answer. Success hands the order to
 * paidOrder, a status of 400 or higher shows an error, and running out of attempts shows a timeout
 * error. Each of these exits hides the progress shown at the start.
 */
package ru.dramerex.android.feature.orderpayment.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.dramerex.android.R
import ru.dramerex.android.core.errorhandler.showError
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.service.dto.order.create.OrderResponse

internal class OrderPaymentCheckLoop(
    private val order: OrderResponse,
    private val presenter: OrderPaymentPresenter,
) {
    suspend fun execute() {
        // Without an order number the method returns before showing progress, so the view is left
        // untouched.
        val orderNumber = order.orderNumber ?: return
        withContext(Dispatchers.Main) { presenter.view.showProgress() }
        // With a 5000 ms delay after every attempt, ten attempts mean the timeout error appears
        // after about 50 seconds plus request time.
        val maxAttempts = 10
        var attempt = 0
        // Poll the payment status every 5 seconds; failed requests just count as an attempt
        while (attempt < maxAttempts) {
            attempt++
            val response = try {
                presenter.orderService.checkOrderPayment(orderNumber)
            } catch (e: Throwable) {
                null
            }
            if (response != null) {
                // Only 200 and 201 count as paid; other codes below 400, such as 202 or 3xx, fall
                // through and keep polling.
                if (response.code() == 200 || response.code() == 201) {
                    withContext(Dispatchers.Main) {
                        presenter.view.hideProgress()
                        presenter.paidOrder(order)
                    }
                    return
                } else {
                    // For SBP payments a 406 is handled apart from other errors: the SBP account
                    // list is reloaded before the message is shown.
                    if (order.payment?.paymentType == OrderPaymentType.SBP) {
                        if (response.code() == 406) {
                            withContext(Dispatchers.Main) {
                                // The account refresh is skipped when orderState is null, but the
                                // error is still shown.
                                presenter.orderState
                                    ?.let {
                                        presenter.getSbpAccounts(it)
                                        presenter.checkSbpAccountInList()
                                    }
                                presenter.view.hideProgress()
                                presenter.errorHandler.showError(
                                    message = response.body()?.status
                                        ?: presenter.resourcesWrapper.getString(
                                            R.string.error_message_check_order_payment_status,
                                        )
                                )
                            }
                            return
                        } else if (response.code() >= 400) {
                            withContext(Dispatchers.Main) {
                                presenter.view.hideProgress()
                                presenter.errorHandler.showError(
                                    message = response.body()?.status
                                        ?: presenter.resourcesWrapper.getString(
                                            R.string.error_message_check_order_payment_status,
                                        )
                                )
                            }
                            return
                        }
                    } else {
                        if (response.code() >= 400) {
                            withContext(Dispatchers.Main) {
                                presenter.view.hideProgress()
                                presenter.errorHandler.showError(
                                    message = response.body()?.status
                                        ?: presenter.resourcesWrapper.getString(
                                            R.string.error_message_check_order_payment_status,
                                        ),
                                )
                            }
                            return
                        }
                    }
                }
            }
            // Reached after a thrown request, a null response or a non-final code, so every
            // attempt waits before the next one.
            delay(5000L)
        }
        // Only reached when all ten attempts ended without a decisive status.
        withContext(Dispatchers.Main) {
            presenter.view.hideProgress()
            presenter.errorHandler.showError(
                message = presenter.resourcesWrapper.getString(
                    R.string.error_message_check_order_payment_timeout,
                ),
            )
        }
    }
}
