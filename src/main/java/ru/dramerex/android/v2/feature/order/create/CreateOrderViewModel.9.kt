/*
 * Holds the create-order screen state, reading it with getState and replacing it with copies
 * through setState, and reacts to bottom-sheet, Sber payment and analytics calls from the screen.
 * Sber result handling depends on paidOrder already being in the state, since every branch does
 * nothing without it. Analytics events are built from three sources: the stored cart for the
 * current cartType, the pre-check response kept in state, and the order response.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.feature.card.create.dialog.CreateCardModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.state.ProfileInteractor

class CreateOrderViewModel(
    private val profileStorage: ProfileStorage,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    private val orderService: OrderService,
    private val cartUseCase: CartUseCase,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val profileInteractor: ProfileInteractor,
    private val deliveryPriceCalculator: DeliveryPriceCalculator,
) : ViewModel(), ErrorListener {

    /**
     * Forces a profile refresh only when the stored profile's leave-at-the-door default differs
     * from the screen state; a missing profile or defaults gives null, which still triggers a
     * refresh unless the state value is also null.
     */
    private fun updateProfileAsNeeded() {
        val leaveAtTheDoor = profileStorage.profile?.defaults?.leaveItAtTheDoor
        if (leaveAtTheDoor != getState().leaveAtTheDoor) {
            profileInteractor.forceUpdateProfile()
        }
    }

    /**
     * Opening the sheet keeps the given model as the current draft card alongside the visibility
     * flag.
     */
    fun onAddPaymentCardBottomSheetClicked(model: CreateCardModel) {
        setState(
            getState().copy(
                isAddPaymentCardVisible = true,
                currentDraftCard = model,
            )
        )
    }

    /**
     * Dismissal resets the draft to a default CreateCardModel rather than null.
     */
    fun onAddPaymentCardBottomSheetDismissed() {
        setState(
            getState().copy(
                isAddPaymentCardVisible = false,
                currentDraftCard = CreateCardModel(),
            )
        )
    }

    /**
     * The launch flag is cleared once the web view is shown, so the payment screen is started only
     * once per request.
     */
    fun onSberAsyncPaymentWebViewShown() {
        setState(
            getState().copy(
                shouldStartSberPayForResult = false,
            )
        )
    }

    /**
     * Result codes other than -2, -1 and 0 are ignored, and each handled branch needs a paidOrder
     * in the state.
     */
    fun onSberAsyncResultReceived(resultCode: Int) {
        when (resultCode) {
            -2 -> {
                // Запрашиваем актуальное состояние заказа
                val order = getState().paidOrder
                if (order != null) {
                    // The order key is converted to a string for the details request.
                    val orderPk = order.pk
                    viewModelScope.launch(Dispatchers.Main) {
                        updateLoading(true)
                        val updatedOrder = orderService.getOrderDetails(orderPk = orderPk.toString())
                        updateLoading(false)
                        // Only an explicit true proceeds; false or null leaves the screen as it is
                        // with no further action.
                        if (updatedOrder.isPaid == true) {
                            onOrderPaid(updatedOrder)
                        }
                    }
                }
            }
            -1 -> {
                // Оплата успешно прошла
                val order = getState().paidOrder
                if (order != null) {
                    // Runs on the main dispatcher in viewModelScope, so it is cancelled together
                    // with the view model.
                    viewModelScope.launch(Dispatchers.Main) {
                        onOrderPaid(order)
                    }
                }
            }
            0 -> {
                // Delegates to checkPaymentStatus with the paid order.
                getState().paidOrder?.let { checkPaymentStatus(it) }
            }
        }
    }

    fun trackCreateOrderScreenOpen() {
        val cart = cartUseCase.getCartFromStorage(getState().cartType)
        // With no stored cart the event reports DELIVERY.
        val deliveryType = cart?.deliveryType ?: DeliveryType.DELIVERY
        analytics.trackCreateOrderScreenOpen(
            deliveryType = deliveryType,
            createOrderLoaded = true,
        )
    }

    private fun trackOrderCreated(order: OrderResponse) {
        // Without a pre-check no order-created event is sent.
        val preCheck = getState().preCheck ?: return
        val orderType = order.orderType
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            orderType = orderType,
            specialId = order.items.firstOrNull()?.specialId,
        )
        // The delivery window spans from ten minutes before the pre-check time up to that time,
        // e.g. 40 gives "30 мин." and "40 мин."; pickup and other non-delivery types send null for
        // both.
        val deliveryMinMinute = if (preCheck.deliveryType == DeliveryType.DELIVERY) {
            preCheck.deliveryTime?.minutes?.minus(10)
        } else {
            null
        }
        val deliveryMaxMinute = if (preCheck.deliveryType == DeliveryType.DELIVERY) {
            preCheck.deliveryTime?.minutes
        } else {
            null
        }
        // Amount prefers the discounted value over the plain amount, and preCheckId carries the
        // restaurant id.
        analytics.trackOrderCreated(
            amount = order.amountWithDiscount ?: order.amount,
            deliveryPrice = order.deliveryPrice,
            deliveryTimeLabel = deliveryInfoModelMapper.buildDeliveryTimeString(preCheck),
            deliveryMethod = order.deliveryInfo?.method?.name,
            loyaltyAmount = order.options?.loyaltyAmount,
            category = category,
            items = order.items,
            orderId = order.orderNumber,
            isAsap = order.isAsap,
            cartId = order.options?.cartId,
            preCheckId = preCheck.restaurantId,
            deliveryMinText = deliveryMinMinute?.let { deliveryMinMinute.toString() + " мин." },
            deliveryMaxText = deliveryMaxMinute?.let { deliveryMaxMinute.toString() + " мин." },
        )
    }

    private fun trackAddDeliveryInfo(preCheckResponse: PreCheckResponse) {
        val cart = cartUseCase.getCartFromStorage(cartType = preCheckResponse.cartType)
        // The category comes from the first stored cart item's specialId and the pre-check's cart
        // type.
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            orderType = preCheckResponse.cartType,
            specialId = cart?.items?.firstOrNull()?.specialId,
        )
        // The label is "latitude, longitude", e.g. "55.75, 37.61", and stays null when the address
        // or either coordinate is missing.
        val labelDeliveryLocation = preCheckResponse.address?.let {
            if (it.latitude == null || it.longitude == null) {
                return@let null
            }
            "${it.latitude}, ${it.longitude}"
        }
        // Loyalty amount is read from the screen state, not the pre-check, and items fall back to
        // an empty list when no cart is stored.
        analytics.trackAddDeliveryInfo(
            amount = preCheckResponse.amountWithDiscount,
            deliveryType = preCheckResponse.deliveryType,
            deliveryPrice = deliveryPriceCalculator.calculate(preCheckResponse),
            deliveryTimeLabel = deliveryInfoModelMapper.buildDeliveryTimeString(preCheckResponse),
            deliveryLocationLabel = labelDeliveryLocation,
            loyaltyAmount = getState().loyaltyAmount,
            category = category,
            items = cart?.items ?: emptyList(),
        )
    }

    private fun trackOrderPaymentComplete(order: OrderResponse) {
        val preCheck = getState().preCheck
        val shipping = order.deliveryInfo?.method?.name
        val paymentMethod = order.payment?.paymentType
        // The payment-complete event is sent only when both the delivery method and payment type
        // are known; amount falls back to 0 without a pre-check and orderId to 0 without an order
        // number.
        if (shipping != null && paymentMethod != null) {
            analytics.trackPaymentComplete(
                amount = preCheck?.let { calculateTotalPrice(it) } ?: 0,
                orderId = order.orderNumber ?: 0,
                success = true,
                shipping = shipping,
                paymentMethod = paymentMethod,
            )
        }
        val orderType = order.orderType
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            orderType = orderType,
            specialId = order.items.firstOrNull()?.specialId,
        )
        // This event is always sent; orderId becomes "none" when there is no order number, and
        // preCheckId here is the first promo code rather than the restaurant id.
        analytics.trackOrderPaymentComplete(
            amount = order.amountWithDiscount ?: order.amount,
            deliveryPrice = order.deliveryPrice,
            deliveryTimeLabel = order.options?.analyticsEstimatedDeliveryTime,
            deliveryLocationLabel = order.deliveryInfo?.point?.toStringValue(),
            deliveryMethod = order.deliveryInfo?.method?.name,
            loyaltyAmount = order.options?.loyaltyAmount,
            category = category,
            items = order.items,
            isAsap = order.isAsap,
            cartId = order.options?.cartId,
            preCheckId = preCheck?.promoCode?.firstOrNull()?.code,
            orderId = order.orderNumber?.toString() ?: "none",
        )
    }
}
