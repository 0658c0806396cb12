/*
 * Drives checkout. startPaymentProcess either pays an existing order or fetches a fresh pre-check,
 * stores it in state and hands it to onPreOrderPreCheckResponse. That handler runs a chain of
 * guards: cart-type interruption, unavailable dishes, expired order time and airport pickup time.
 * Each guard that fails records its outcome in state and stops the flow. Only when every guard
 * passes does it build a CreateOrderRequest and create the order. Every step replaces state
 * through copy and the suspend calls run in sequence, so each step sees the previous step's
 * updates.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.service.dto.order.create.CreateOrderRequest
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper
import ru.dramerex.android.v2.service.AddressService

class CreateOrderViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val preCheckUseCase: PreCheckUseCase,
    private val addressStorage: AddressStorage,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    val resourcesWrapper: ResourcesWrapper,
    private val orderService: OrderService,
    private val preOrderCreator: PreOrderCreator,
    private val preCheckStorage: PreCheckStorage,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val addressService: AddressService
) : ViewModel(),
    ErrorListener {

    /**
     * Returns at once, without touching the loading flag, when isDataFullyFilled reports missing
     * input; otherwise loading stays raised until the pre-check or payment call has returned.
     */
    private suspend fun startPaymentProcess() {
        if (!isDataFullyFilled()) return
        updateLoading(true)
        // Without a created order the pre-check is refreshed first, otherwise the existing order is paid
        if (state.orderResponse == null) {
            updateOrderPreCheck()
        } else {
            state.orderResponse?.let { orderResponse ->
                payForOrder(orderResponse)
            }
        }
        updateLoading(false)
    }

    /**
     * Gives a message only when the pre-check marks the delivery type action disabled; a null
     * response or an enabled action gives null. A missing or blank reason, such as "  ", falls
     * back to the default resource string.
     */
    private fun getDeliveryNotAvailableReason(preCheckResponse: PreCheckResponse?): String? {
        if (preCheckResponse?.deliveryTypeAction?.isDisabled == true) {
            return preCheckResponse.deliveryTypeAction.reason?.takeIf { it.isNotBlank() }
                ?: resourcesWrapper.getString(R.string.delivety_not_available_default)
        }
        return null
    }

    /**
     * Clears only the snackbar text; copy keeps every other part of state.
     */
    fun resetSnackBarMessage() {
        state = state.copy(
            snackbarMessage = null,
        )
    }

    /**
     * Requests a pre-check for the current cart type and forced-selection flag. Only a
     * DramerexExpectedError reaches the error handler; any other error leaves state unchanged
     * and stops the flow.
     */
    private suspend fun updateOrderPreCheck() {
        val result =
            preCheckUseCase.getPreCheck(
                cartType = state.cartType,
                isForcedSelectionOfServiceUnit = state.isForcedSelectionOfServiceUnit
            )
        when (result) {
            is Outcome.Error -> {
                when (val currentError = result.error) {
                    is DramerexExpectedError -> {
                        errorHandler.handleError(currentError.exception)
                    }

                    else -> Unit
                }
            }

            is Outcome.Ok -> {
                // The response is saved before the handler runs because later checks, such as
                // isOrderTimeOver, read state.preCheck rather than the argument.
                state = state.copy(
                    preCheck = result.value
                )
                onPreOrderPreCheckResponse(result.value)
            }
        }
    }

    /**
     * True when the first restaurant AddressService returns for the saved address and interval
     * differs from state.preCheck's restaurantId. Any other cart or delivery type, a missing
     * address or a null lookup gives false. Example: ids [7, 3] against restaurantId 3 gives true,
     * and an empty list gives true unless restaurantId is also null.
     */
    private suspend fun isForcedSelectionOfServiceUnit(preCheck: PreCheckResponse): Boolean {
        val restaurantList =
            if (state.cartType == CartType.REGULAR && preCheck.deliveryType == DeliveryType.DELIVERY) {
                state.preCheck?.address?.let { address ->
                    addressService.getRestaurantListAtThisAddress(
                        addressId = address.id,
                        interval = preCheck.interval
                    )
                }
            } else {
                null
            } ?: return false
        val ids = restaurantList.restaurants?.map { it.id } ?: emptyList()
        return ids.firstOrNull() != state.preCheck?.restaurantId
    }

    /**
     * Stores the flag so that the next getPreCheck call passes it along.
     */
    private suspend fun updateIsForcedSelectionOfServiceUnit(preCheck: PreCheckResponse) {
        state = state.copy(
            isForcedSelectionOfServiceUnit = isForcedSelectionOfServiceUnit(
                preCheck = preCheck
            )
        )
    }

    private suspend fun onPreOrderPreCheckResponse(preCheck: PreCheckResponse) {
        // BEZ_TARELOK, ON_TABLE and pickup REGULAR carts go through needToInterruptOrder, which
        // can end the flow before any other check; AIRPORT and a null cart type skip it.
        val cantPayForOrderWithBonusException =
            when (preCheck.cartType) {
                CartType.BEZ_TARELOK, CartType.ON_TABLE -> {
                    true
                }

                CartType.AIRPORT,
                null -> false
                CartType.REGULAR -> {
                    preCheck.deliveryType == DeliveryType.PICKUP
                }
            }
        if (cantPayForOrderWithBonusException) {
            if (needToInterruptOrder(preCheck)) return
        }
        // A single unavailable item is enough to block creation with an error message, so the scan
        // stops at the first match.
        preCheck.itemsAvailable.firstOrNull { !it.available }?.let { _ ->
            state = state.copy(
                errorMessage = resourcesWrapper.getString(R.string.order_error_some_dishes_unavailable)
            )
            return@onPreOrderPreCheckResponse
        }
        when (preCheck.cartType) {
            CartType.REGULAR -> {
                when {
                    // For REGULAR carts, an expired order time records a warning model with
                    // wasShown false and returns before any request is sent.
                    orderPaymentUseCase.isOrderTimeOver(state.preCheck) -> {
                        state = state.copy(
                            orderTimeWarningModel = OrderTimeWarningModel(
                                wasShown = false
                            )
                        )
                        return@onPreOrderPreCheckResponse
                    }
                }
            }
            CartType.BEZ_TARELOK ->
                Unit

            CartType.ON_TABLE ->
                Unit

            // AIRPORT carts stop when the pickup time check fails; every other cart type continues
            // to order creation.
            CartType.AIRPORT -> if (isAirportPickupTimeOver()) return
            null -> Unit
        }
        val deliveryTime = deliveryInfoModelMapper.buildDeliveryTimeString(preCheck)
        // A zero loyalty amount is sent as null, and leaveAtTheDoor is sent only for delivery.
        // AIRPORT carts set both pickup flags, and a missing recipient sends an empty phone and
        // name.
        createOrderSuspendable(
            CreateOrderRequest(
                comment = state.comment,
                cutlery = preCheck.isNeedCutlery ?: false,
                bread = preCheck.isNeedBread ?: false,
                addressId = preCheck.address?.id,
                deliveryType = preCheck.deliveryType,
                promoCode = preCheck.promoCode.map { it.code },
                callMe = false,
                loyaltyAmount = state.loyaltyAmount.takeIf { it != 0 },
                interval = preCheck.interval,
                pickupTime = preCheck.cartType == CartType.AIRPORT,
                isPickUpTime = preCheck.cartType == CartType.AIRPORT,
                pickupPoint = preCheck.cartType.toString(),
                recipientId = state.selectedRecipient?.id,
                leaveAtTheDoor = state.leaveAtTheDoor.takeIf { preCheck.deliveryType == DeliveryType.DELIVERY },
                phoneNumber = state.selectedRecipient?.phoneNumber ?: "",
                recipientName = state.selectedRecipient?.name ?: "",
                time = deliveryTime,
            )
        )
    }
}
