/*
 * Runs the payment step of order creation. It keeps the chosen payment method valid, submits
 * payments, reads the order once to see whether payment has completed, and turns each result into
 * screen flags. Every change is written as a copy of the single state object. An SBP payment ends
 * either in the paid flag or in a deep link built from the stored NSPK member and the order's
 * payment URL. An async gateway payment first stores the paid order, and its details are read
 * again later to confirm payment.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.feature.card.create.dialog.PaymentCard
import ru.dramerex.android.feature.order.create.domain.OrderPaymentType
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.ProfileInteractor

class CreateOrderViewModel(
    private val resourcesWrapper: ResourcesWrapper,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val orderService: OrderService,
    private val spbHelper: SbpHelper,
    private val profileInteractor: ProfileInteractor
) : ViewModel(), ErrorListener {

    /**
     * Holds the single status check. While it is non-null, further calls to
     * checkOrderPaymentStatus start nothing, so at most one check runs per view model.
     */
    private var checkOrderPaymentJob: Job? = null

    // Drops the selected SBP account when it is no longer among the user's SBP accounts
    fun checkSbpAccountInList() {
        val paymentTypeB = state.paymentTypeResult
        // Only SBP selections are checked, and an SBP selection without an id returns early and is
        // kept.
        if (paymentTypeB is SBP) {
            val id = paymentTypeB.data?.id ?: return
            val account = state.sbpAccounts.any { it.id == id }
            if (account) {return} else {
                // Without a preCheck nothing is cleared, so the stale selection stays in state.
                state.preCheck?.let {preCheck ->
                    state = state.copy(paymentTypeResult = null)
                    updateAvailablePaymentMethods(preCheck)
                }
            }
        }
    }

    private fun checkOrderPaymentStatus(order: OrderResponse) {
        if (checkOrderPaymentJob == null) {
            checkOrderPaymentJob = checkOrderPayment(order)
            checkOrderPaymentJob?.start()
        }
    }

    /**
     * Runs on the IO dispatcher and reads the order once. A status still AWAITING_PAYMENT ends the
     * job without changing state.
     */
    private fun checkOrderPayment(order: OrderResponse): Job = viewModelScope.launch(Dispatchers.IO) {
        val response = orderService.getOrderDetails(order.pk.toString())
        if (response.status != OrderStatus.AWAITING_PAYMENT) {
            onOrderPaid(response)
        }
    }

    private fun onOrderPaid(order: OrderResponse) {
        trackOrderPaymentComplete(order)
        profileInteractor.forceUpdateProfile()
        if (order.payment?.paymentType == OrderPaymentType.SBP) {
            // The card id comes first from the selected SBP account, then from the order's
            // additionalData. For example, a selected account id of 7 gives "7", and the order is
            // marked paid at once.
            val cardId = (state.paymentTypeResult as? SBP)?.data?.id?.toString()
                ?: order.payment.additionalData?.cardId
            if (cardId != null) {
                state = state.copy(orderPaid = true)
            } else {
                // With no card id from either source, the state is not marked paid, and a deep
                // link is built instead.
                finishSPBPayment(order)
            }
        } else {
            state = state.copy(orderPaid = true)
        }
    }

    fun dismissSBPPaymentInProgressBottomSheet() { state = state.copy(showSBPPaymentInProgressBottomSheet = false) }
    fun dismissSBPPaymentErrorBottomSheet() { state = state.copy(showSBPPaymentErrorBottomSheet = false) }

    private fun finishSPBPayment(response: OrderResponse) {
        val member = state.nspkMember ?: return
        // If either the NSPK member or the payment URL is missing, the function returns and
        // bookingUri is left unchanged.
        spbHelper.prepareNspkDeeplink(member.webClientUrl, member.schema, response.payment?.paymentUrl ?: return).let {
            state = state.copy(bookingUri = it)
        }
    }

    fun resetSbpPaymentUri() {
        state = state.copy(bookingUri = null)
    }

    fun onRepeatSbpPaymentClicked() {
        // Retries only when an NSPK member was stored; otherwise the click does nothing.
        state.nspkMember?.let { payBySBP(it) }
    }

    /**
     * Any failure while building the request or paying goes to processPaymentError, and finally
     * turns loading off on both paths. On success the response is kept in paidOrder for
     * paidOrderFromConnpayAsyncWebPage to read again.
     */
    private suspend fun proceedCasualConnPayAsyncGwPayment(paymentData: OrderPaymentData) {
        try {
            updateLoading(true)
            val req = orderPaymentUseCase.createOrderPaymentRequest(paymentData)
            val response = orderService.payForOrder(paymentData.orderDetail.pk, req)
            state = state.copy(paidOrder = response, showConnPayAsyncGatewayResultBottomSheet = true)
        } catch (e: Throwable) {
            processPaymentError(e)
        } finally {
            updateLoading(false)
        }
    }

    /**
     * Reads the order stored in paidOrder again. Any status other than AWAITING_PAYMENT counts as
     * paid, while a status still awaiting payment, or any error, shows the same payment error
     * message.
     */
    private fun paidOrderFromConnpayAsyncWebPage() {
        viewModelScope.launch {
            try {
                updateLoading(true)
                val response = orderService.getOrderDetails(state.paidOrder?.pk?.toString() ?: "")
                if (response.status != OrderStatus.AWAITING_PAYMENT) {
                    trackOrderPaymentComplete(response)
                    profileInteractor.forceUpdateProfile()
                    state = state.copy(orderPaid = true)
                } else {
                    showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
                }
            } catch (e: Throwable) {
                showError(resourcesWrapper.getString(R.string.order_payment_pay_error_message))
            } finally {
                updateLoading(false)
            }
        }
    }

    fun onRepeatPaymentClicked() {
        state = state.copy(paymentError = null)
        // The retry reuses orderResponse; when it is null, the click only clears the error.
        val preCheck = state.orderResponse
        if (preCheck != null) {
            viewModelScope.launch {
                updateLoading(true)
                payForOrder(preCheck)
                updateLoading(false)
            }
        }
    }

    fun onNewCardForPayWithBindingCreated(card: PaymentCard) {
        // The new card replaces any chosen payment type, so the two selections never both stand.
        state = state.copy(paymentTypeResult = null, paymentCardResult = card)
        // Only GPB pays straight away with the new card; for other providers the card is only
        // stored as the selection.
        if (state.paymentProviderType == PaymentProviderType.GPB) {
            gpbPayWithNewCardBinding()
        }
    }

    private fun gpbPayWithNewCardBinding() {
        viewModelScope.launch {
            startPaymentProcess()
        }
    }
}
