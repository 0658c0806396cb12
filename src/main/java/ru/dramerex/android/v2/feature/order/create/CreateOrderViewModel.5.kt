/*
 * Creates an order from a prepared request and then starts paying for it. Before that, it can
 * check whether an airport pickup time or the restaurant's working hours rule the order out. Every
 * outcome is written into the shared `state` as a new copy, and the screen reads it from there.
 * Warnings and the bank-picker model stay in `state` until the matching reset method clears them.
 * Calls run in this order: createOrderSuspendable, then onOrderCreated, then payForOrder, which
 * either pays with a saved SBP account, opens the bank picker (later finished by payBySBP) or goes
 * to card payment.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.SBP
import ru.dramerex.android.feature.orderpayment.presenter.OrderPaymentData
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.order.create.CreateOrderRequest
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.OrdersInteractor

class CreateOrderViewModel(
    private val storageService: StorageService,
    private val priceFormatter: PriceFormatter,
    private val resourcesWrapper: ResourcesWrapper,
    private val orderService: OrderService,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val cartUseCase: CartUseCase,
    private val airportStorage: AirportStorage,
    private val refsStorage: RefsStorage,
    private val ordersInteractor: OrdersInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Returns true when the order must stop. A missing `deliveryTimeResult` sets the warning built
     * with true, and an elapsed pickup time sets the warning built with false. Returns false with
     * `state` unchanged when neither applies.
     */
    private fun isAirportPickupTimeOver(): Boolean {
        if (airportStorage.deliveryTimeResult == null) {
            state = state.copy(orderTimeWarning = OrderTimeWarningModel(true))
            return true
        } else if (orderPaymentUseCase.isOrderTimeOver(
                airportStorage.deliveryTimeResult,
                state.preCheck
            )
        ) {
            state = state.copy(orderTimeWarning = OrderTimeWarningModel(false))
            return true
        }
        return false
    }

    /**
     * Removes the warning set by isAirportPickupTimeOver, so later state copies no longer carry
     * it.
     */
    fun resetOrderTimeWarning() {
        state = state.copy(orderTimeWarning = null)
    }

    /**
     * Any throwable from creating the order, recreating the cart or onOrderCreated ends up in
     * onFailure. The server call uses `request.cartType`, while the new cart uses
     * `state.cartType`.
     */
    private suspend fun createOrderSuspendable(request: CreateOrderRequest) {
        runCatching {
            val orderCreateResponse = orderService.createOrder(cartId = request.cartType, request = request)
            // The cart is recreated only after the server has accepted the order. If createOrder
            // throws, the current cart is kept.
            cartUseCase.createCart(state.cartType)
            onOrderCreated(orderCreateResponse)
        }.onFailure { e ->
            // Prefer the server's error message from the response body, if it can be parsed
            val message: String = if (e is HttpException) {
                // For a body such as {"error":{"message":"Store closed"}}, the user sees "Store
                // closed".
                val body = e.response()?.errorBody()?.string()
                if (body != null) {
                    try {
                        JSONObject(body).getJSONObject("error").getString("message")
                    } catch (exception: JSONException) {
                        // Used when the body is not JSON or has no error.message string.
                        resourcesWrapper.getString(R.string.create_order_pay_error_message)
                    }
                } else {
                    resourcesWrapper.getString(R.string.create_order_pay_error_message)
                }
            } else {
                // Failures without an HTTP response, such as network errors, get the generic
                // payment error text.
                resourcesWrapper.getString(R.string.create_order_pay_error_message)
            }
            showError(error = message)
        }
    }

    private suspend fun onOrderCreated(orderDetails: OrderResponse) {
        orderPaymentUseCase.onOrderCreated(orderDetails)
        // This must be stored before payment starts, because payBySBP later reads
        // `state.orderResponse`.
        state = state.copy(orderResponse = orderDetails)

        trackOrderCreated(orderDetails)
        ordersInteractor.clearCreatedOrderInfo(cartType = state.cartType)

        // When payment is required, the payment flow runs and the method returns without this
        // assignment. Otherwise the order is marked as created with no payment needed.
        state = if (orderDetails.requiredPayment) {
            payForOrder(orderDetails)
            return
        } else {
            state.copy(isPaymentNotRequired = true, createdOrder = orderDetails)
        }
    }

    /**
     * Returns true and sets `restaurantWorkTimeWarning` when restaurant hours block the order. A
     * missing `serverTime`, or a pre-check that already has an interval, skips the check and
     * returns false.
     */
    private fun needToInterruptOrder(preCheck: PreCheckResponse): Boolean {
        if (preCheck.serverTime == null) {
            return false
        } else if (preCheck.interval != null) {
            return false
        }
        // For BEZ_TARELOK carts, the preferred restaurant stored for that cart type comes first,
        // and the pre-check's restaurant is the fallback.
        val restaurantId = when (preCheck.cartType) {
            CartType.BEZ_TARELOK -> storageService.getPreferredRestaurantId(CartType.BEZ_TARELOK)
                ?: preCheck.restaurantId

            else -> preCheck.restaurantId
        }
        val deliveryType = preCheck.deliveryType

        if (!orderPaymentUseCase.isRestaurantClosed(restaurantId) &&
            orderPaymentUseCase.isRestaurantCloseSoon(
                currentTime = preCheck.serverTime,
                restaurantId = restaurantId,
                deliveryType = deliveryType,
                cartType = preCheck.cartType
            )
        ) {
            // When the restaurant is open but closing soon, the warning names the restaurant's
            // hours for the day after the server time.
            val nextDayStartWorkDate =
                orderPaymentUseCase.addDay(currentTime = preCheck.serverTime)
            state = state.copy(
                restaurantWorkTimeWarning = orderPaymentUseCase.getRestaurantWorkTimeWarningString(
                    restaurantId = restaurantId,
                    date = nextDayStartWorkDate
                )
            )
            return true
        } else if (orderPaymentUseCase.isRestaurantClosed(restaurantId)) {
            state = state.copy(
                restaurantWorkTimeWarning = orderPaymentUseCase.getRestaurantClosedString(
                    deliveryType = deliveryType,
                    restaurantId = restaurantId
                )
            )
            return true
        }

        return false
    }

    private suspend fun payForOrder(orderDetails: OrderResponse) {
        // This is null when the payment type is not SBP or the SBP type holds no saved account.
        // The when below uses that to pick the route.
        val sbpCardFromCache = (state.paymentTypeResult as? SBP)?.data
        when {
            state.paymentTypeResult is SBP && sbpCardFromCache != null -> {
                proceedCasualSbpPayment(
                    orderDetails = orderDetails,
                    sbpAccount = sbpCardFromCache
                )
            }

            state.paymentTypeResult is SBP -> {
                proceedSBPProvider(orderDetails)
            }

            else -> {
                proceedCardProvider(order = orderDetails)
            }
        }

        state.paymentTypeResult
    }

    /**
     * Does not pay. It puts the bank list into `state` with a button title that shows the
     * formatted order total. Payment goes on in payBySBP after the user picks a bank.
     */
    private fun proceedSBPProvider(orderDetails: OrderResponse) {
        val nspkMembers = refsStorage.nspkMembers
        val total = orderPaymentUseCase.calculateTotalPrice(orderDetails)
        val price = priceFormatter.format(total)
        state = state.copy(
            selectNspkMemberModel = SelectNspkMemberModel(
                nspkMembers = nspkMembers,
                title = resourcesWrapper.getString(R.string.order_payment_button_amount, price),
                screenMode = state.screenMode
            )
        )
    }

    /**
     * Clears the bank-picker model set by proceedSBPProvider.
     */
    fun resetSelectNspkMemberModel() {
        state = state.copy(selectNspkMemberModel = null)
    }

    /**
     * The chosen member is stored before the checks, so it stays in `state` even when the provider
     * or the created order is missing and an error is shown.
     */
    fun payBySBP(
        member: NSPKMember
    ) {
        val sbpPaymentProvider = state.sbpPaymentProvider
        val orderDetails = state.orderResponse
        state = state.copy(nspkMember = member)
        if (sbpPaymentProvider == null || orderDetails == null) {
            showError(error = resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }
        val paymentData = OrderPaymentData(
            orderDetail = orderDetails,
            paymentType = SBP(),
            sbpPaymentProvider = sbpPaymentProvider
        )

        // Loading is on for the whole call. A provider other than the two async SBP types only
        // toggles loading.
        viewModelScope.launch {
            updateLoading(true)
            when (sbpPaymentProvider) {
                PaymentProviderType.GPB_SBP_ASYNC -> {
                    proceedCasualSBPGPBPayAsyncPayment(paymentData)
                }

                PaymentProviderType.SBER_SBP_ASYNC -> {
                    proceedCasualSberSBPPayAsyncPayment(paymentData = paymentData)
                }

                else -> {
                }
            }
            updateLoading(false)
        }
    }

    /**
     * Pays with the SBP account cached in the selected payment type, so no bank picker is shown.
     */
    private suspend fun proceedCasualSbpPayment(
        orderDetails: OrderResponse,
        sbpAccount: CardResponse
    ) {
        val sbpPaymentProvider = state.sbpPaymentProvider

        if (sbpPaymentProvider == null) {
            showError(error = resourcesWrapper.getString(R.string.default_error_message_builder_default_message))
            return
        }
        val paymentData = OrderPaymentData(
            orderDetail = orderDetails,
            paymentType = SBP(sbpAccount),
            sbpPaymentProvider = sbpPaymentProvider
        )
        // `saveCard` is false because the account is already saved.
        val paymentRequest = orderPaymentUseCase.createOrderPaymentRequest(
            paymentData = paymentData,
            saveCard = false
        )

        // Hands the built request and the order's `pk` to the payForOrder overload that takes an
        // order id.
        payForOrder(
            orderId = paymentData.orderDetail.pk,
            request = paymentRequest
        )
    }
}
