/*
 * Builds and updates the state of an order checkout screen: recipient, delivery info, price lines,
 * payment method and the order button. A pre-check response flows through private mappers that
 * turn it into formatted strings, visibility flags and a default payment choice, each step
 * replacing `state` with a copy. User actions such as toggling leave-at-the-door, editing the
 * comment or picking a payment type change only the relevant fields. Paying first validates
 * recipient, delivery type and delivery availability, then either starts payment or asks the user
 * to add a payment method.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.mapper.PaymentTypeModelMapper
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.order.create.deliveryinfo.DeliveryInfoModelMapper
import ru.dramerex.android.v2.state.OrdersInteractor

class CreateOrderViewModel(
    private val profileStorage: ProfileStorage,
    private val storageService: StorageService,
    private val deliveryInfoModelMapper: DeliveryInfoModelMapper,
    private val priceFormatter: PriceFormatter,
    private val cartDiscountItemsMapper: CartDiscountItemsMapper,
    private val loyaltyDataPredicate: LoyaltyDataPredicate,
    private val resourcesWrapper: ResourcesWrapper,
    private val orderPaymentUseCase: OrderPaymentUseCase,
    private val paymentTypeModelMapper: PaymentTypeModelMapper,
    private val ordersInteractor: OrdersInteractor,
    private val deliveryPriceCalculator: DeliveryPriceCalculator
) : ViewModel(), ErrorListener {

    /**
     * Reads the stored recipient again on every access, keyed by the cart type in the current
     * state.
     */
    private val selectedRecipient get() = storageService.getSelectedRecipient(state.cartType)

    fun onRecipientSelected(recipient: Recipient) {
        // The recipient is persisted per cart type before the state changes, so storage and the
        // screen hold the same choice.
        storageService.saveSelectedRecipient(recipient, state.cartType)
        this.state = state.copy(selectedRecipient = recipient)
    }

    private fun updateDeliveryInfo(preCheckResponse: PreCheckResponse?) {
        // A null response is still mapped, so the delivery info model is always replaced, even
        // when there is no pre-check.
        val infoModel = deliveryInfoModelMapper.map(preCheckResponse)
        if (preCheckResponse != null) {
            // Tracking fires only when a real response changes the model, so repeated pre-checks
            // with the same delivery info are not tracked twice.
            if (infoModel != state.deliveryInfoModel) {
                trackAddDeliveryInfo(preCheckResponse)
            }
        }
        this.state = state.copy(
            deliveryInfoModel = infoModel
        )
    }

    private fun updateSummaryValues(preCheckResponse: PreCheckResponse) {
        // The error message and the button flag come from the same availability check, so the
        // error shows exactly when the button is disabled.
        val isOrderButtonEnabled = isOrderButtonEnabled(preCheckResponse)
        this.state = state.copy(
            errorMessage = when {
                isOrderButtonEnabled -> null
                else -> resourcesWrapper.getString(R.string.order_error_some_dishes_unavailable)
            },
            dishesCostModel = preCheckResponse.amount.let(priceFormatter::format),
            deliveryPrice = getDeliveryCost(preCheckResponse),
            cutleryPrice = getCutleryPrice(preCheckResponse),
            breadPrice = getBreadPrice(preCheckResponse),
            discounts = cartDiscountItemsMapper.map(preCheckResponse.discounts),
            loyaltyPoints = loyaltyDataPredicate.buildLoyaltyPointsString(
                cartResponse = preCheckResponse,
                currentLoyaltyPoints = state.loyaltyAmount
            ),
            totalPrice = getOrderButtonText(preCheckResponse),
            isCreateOrderButtonEnabled = isOrderButtonEnabled,
            leaveAtTheDoorItemVisible = getLeaveAtTheDoorItemVisibility(preCheckResponse)
        )
    }

    private fun updateAvailablePaymentMethods(preCheckResponse: PreCheckResponse) {
        this.state = state.copy(
            sbpConnPayAccounts = preCheckResponse.paymentProviderSBP,
            sbpFalcoAccounts = preCheckResponse.paymentProvider,
            paymentTypeResult = state.paymentTypeResult ?: when {
                state.newGPBCard != null -> null
                else -> orderPaymentUseCase.getPaymentTypeResult(
                    cartType = preCheckResponse.cartType,
                    paymentCards = state.paymentCards,
                    sbpAccounts = state.sbpAccounts,
                    paymentTypes = preCheckResponse.paymentTypes.orEmpty(),
                    paymentProvider = preCheckResponse.paymentProvider,
                    userOptions = profileStorage.getProfile()?.options
                )
            }
        )
    }

    private fun getDeliveryCost(
        preCheckResponse: PreCheckResponse
    ): String? {
        val deliveryCost = deliveryPriceCalculator.calculate(preCheckResponse)
        return when {
            // Returns null, hiding the delivery price, for pickup or when the calculated cost is
            // 0.
            preCheckResponse.deliveryType == DeliveryType.DELIVERY && deliveryCost != 0 ->
                priceFormatter.format(deliveryCost, showFraction = false)
            else -> null
        }
    }

    private fun getLeaveAtTheDoorItemVisibility(
        preCheckResponse: PreCheckResponse
    ): Boolean {
        val isDelivery = preCheckResponse.deliveryType == DeliveryType.DELIVERY
        val cartType = preCheckResponse.cartType
        // Leave-at-the-door shows only for delivery orders of these three cart types; any other
        // cart type hides it.
        val isLeaveAtTheDoorAvailableForCartType = cartType == CartType.REGULAR ||
                cartType == CartType.SPECIAL ||
                cartType == CartType.BEZ_TARELOK
        return isDelivery && isLeaveAtTheDoorAvailableForCartType
    }

    private fun getCutleryPrice(
        preCheckResponse: PreCheckResponse
    ): String? {
        val needCutlery = preCheckResponse.isNeedCutlery == true
        val cutleryPrice = preCheckResponse.cutleryPrice
        return when {
            // A price is formatted only when cutlery is requested and the price is non-null and
            // not 0; otherwise the line is hidden.
            needCutlery && (cutleryPrice == null || cutleryPrice != 0) && cutleryPrice != null ->
                priceFormatter.format(cutleryPrice)
            else -> null
        }
    }

    private fun getBreadPrice(preCheckResponse: PreCheckResponse): String? {
        val needBread = preCheckResponse.isNeedBread == true
        val breadPrice = preCheckResponse.breadPrice
        return when {
            // Same rule as cutlery: bread must be requested and its price must be non-null and not
            // 0.
            needBread && (breadPrice == null || breadPrice != 0) && breadPrice != null ->
                priceFormatter.format(breadPrice)
            else -> null
        }
    }

    private fun getOrderButtonText(preCheckResponse: PreCheckResponse): String {
        // The computed total is formatted and inserted into the button label resource.
        return resourcesWrapper.getString(
            R.string.order_payment_button_amount,
            calculateTotalPrice(preCheckResponse).let(priceFormatter::format)
        )
    }

    private fun isOrderButtonEnabled(preCheckResponse: PreCheckResponse): Boolean {
        // True when no item is marked unavailable; an empty item list also gives true.
        return preCheckResponse.itemsAvailable.find { it.available.not() } == null
    }

    private fun calculateTotalPrice(preCheckResponse: PreCheckResponse): Int {
        val preCheckTotalPriceWithDiscount = preCheckResponse.amountWithDiscount
        // The stored loyalty amount counts only while loyalty is active for this response;
        // otherwise 0 is used.
        val loyaltyAmount = state.loyaltyAmount.takeIf {
            loyaltyDataPredicate.isLoyaltyActive(preCheckResponse)
        } ?: 0
        // Example: amountWithDiscount 50000, delivery cost 300, loyalty amount 20 gives 50000 +
        // 300 - 2000 = 48300.
        val loyaltyDiscount = loyaltyAmount * 100
        // Delivery cost is added only for DELIVERY orders, matching getDeliveryCost, which shows
        // the price only for that type.
        val deliveryCost = when {
            preCheckResponse.deliveryType == DeliveryType.DELIVERY ->
                deliveryPriceCalculator.calculate(preCheckResponse)
            else -> 0
        }
        return preCheckTotalPriceWithDiscount + deliveryCost - loyaltyDiscount
    }

    fun onLeaveAtTheDoorClicked() {
        val state = this.state
        // Reads one snapshot of the state so the toggle flips the value it copied from.
        this.state = state.copy(leaveAtTheDoor = !state.leaveAtTheDoor)
    }

    fun onCommentChanged(str: String) {
        this.state = this.state.copy(comment = str)
        // Saved under the cart type of the new state; the copy does not change cartType.
        ordersInteractor.saveCreatedOrderComment(state.cartType, str)
    }

    fun onSelectPaymentTypeClicked() {
        // Without a pre-check there is nothing to build the selection from, so the click is
        // ignored.
        val preCheckResponse = this.state.preCheck ?: return
        this.state = this.state.copy(
            selectPaymentTypeModel = paymentTypeModelMapper.map(
                preCheckResponse = preCheckResponse,
                paymentTypeResult = state.paymentTypeResult,
                paymentCards = state.paymentCards,
                sbpAccounts = state.sbpAccounts,
                screenMode = state.screenMode
            ),
            paymentProcessEvent = null
        )
    }

    fun resetSelectPaymentTypeModel() {
        // Sets the selection model back to null so it is no longer held in state.
        this.state = this.state.copy(
            selectPaymentTypeModel = null
        )
    }

    fun onPaymentTypeResultUpdated(paymentTypeResult: PaymentTypeResult) {
        this.state = this.state.copy(paymentTypeResult = paymentTypeResult)
    }

    fun onNewCardAdded() {
        viewModelScope.launch {
            // Returns before touching the loading flag if no provider type is known, so loading is
            // never left on.
            val providerType = this@CreateOrderViewModel.state.paymentProviderType ?: return@launch
            updateLoading(true)
            // Cards are refreshed with the new card selected before the payment starts, both in
            // order inside one coroutine, with loading shown around them.
            updatePaymentCards(
                providerType = providerType,
                selectNewCard = true
            )
            startPaymentProcess()
            updateLoading(false)
        }
    }

    private fun isDataFullyFilled(): Boolean {
        // Checks run in order and stop at the first failure; the first two report an error through
        // showError.
        if (state.selectedRecipient == null) {
            showError(resourcesWrapper.getString(R.string.create_order_blank_recipient))
            return false
        }
        if (state.preCheck?.deliveryType == null) {
            showError(resourcesWrapper.getString(R.string.create_order_blank_delivery_type))
            return false
        }
        val deliveryNotAvailableReason = getDeliveryNotAvailableReason(state.preCheck)
        if (deliveryNotAvailableReason != null) {
            // An unavailable delivery is not shown as an error; its reason is stored in state
            // instead.
            this.state = state.copy(deliveryNotAvailable = deliveryNotAvailableReason)
            return false
        }
        return true
    }

    // Without a payment type, every provider except async ConnPay asks to add a payment method
    fun onPayButtonClicked() {
        viewModelScope.launch {
            if (isDataFullyFilled().not()) {
                return@launch
            }
            when (state.paymentTypeResult) {
                null -> {
                    when (state.paymentProviderType) {
                        // With CONNPAY_ASYNC and no payment type, the coroutine ends without
                        // starting payment or opening the add-method flow.
                        PaymentProviderType.CONNPAY_ASYNC -> Unit
                        else -> {
                            onAddPaymentMethodClicked()
                            return@launch
                        }
                    }
                }
                else -> startPaymentProcess()
            }
        }
    }
}
