/*
 * Turns the latest pre-check result into what the cart screen shows, and decides what a tap on the
 * cart button leads to. Pre-check data comes from state.preCheck, and each result is written back
 * by copying state with one field changed. The screen reacts to those fields: cartButtonState,
 * deliveryNotAvailableReason, showDeliverySelection, timeWarningDialogModel, createOrderModel and
 * minAmountModel. Some of these are one-shot flags, and the screen clears them again through the
 * reset methods. The button handler reads the button type that updateCartButtonState last stored,
 * so the two must stay in step.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator

class CartViewModel(
    private val priceFormatter: PriceFormatter,
    private val addressStorage: AddressStorage,
    private val settingStorage: SettingStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val deliveryPriceCalculator: DeliveryPriceCalculator
) : ViewModel(), ErrorListener {

    /**
     * Does nothing until a pre-check exists. Special carts whose server minimum is 0 fall back to
     * the settings minimum, multiplied by 100 to match the scale of preCheck.amount. For example,
     * a setting of 500 gives 50000, and an amount of 42000 then shows the warning with a shortfall
     * of format(8000).
     */
    private fun updateCartButtonState() {
        val preCheck = state.preCheck ?: return
        // True when no item is marked unavailable, so the button is enabled only if the list is
        // non-empty and every item is available.
        val notAvailable = preCheck.itemsAvailable.firstOrNull { !it.available } == null
        val enabled = notAvailable && !preCheck.itemsAvailable.isNullOrEmpty()
        val amount = preCheck.amount
        val minAmount =
            if (preCheck.cartType == CartType.SPECIAL) {
                if (preCheck.minAmountForCart?.minAmount == 0) {
                    settingStorage.getSpecialMenuMinCartPriceForOrder() * 100
                } else {
                    preCheck.minAmountForCart?.minAmount ?: 0
                }
            } else {
                preCheck.minAmountForCart?.minAmount ?: 0
            }
        val buttonType: CartButtonType =
            if (amount < minAmount) CartButtonType.ShowMinAmountWarning else CartButtonType.CreateOrder
        val buttonText = if (buttonType == CartButtonType.CreateOrder) {
            getCreateOrderButtonText(preCheck)
        } else {
            getMinAmountButtonText(amount, minAmount)
        }
        state = state.copy(
            cartButtonState = CartButtonState(
                enabled = enabled,
                cartButtonType = buttonType,
                cartScreenMode = state.screenMode,
                buttonText = buttonText
            )
        )
    }

    /**
     * Formats the shortfall, which is positive here because this is only called when the amount is
     * below the minimum.
     */
    private fun getMinAmountButtonText(amountWithDiscount: Int, minAmount: Int) = resourcesWrapper
        .getString(
            R.string.cart_button_min_amount,
            priceFormatter.format(minAmount - amountWithDiscount)
        )

    private fun getCreateOrderButtonText(preCheckResponse: PreCheckResponse): String {
        val amountWithDiscount = preCheckResponse.amountWithDiscount
        // Loyalty amount is stored in whole units and scaled by 100 here. For example, 50 becomes
        // 5000, so 30000 minus 5000 plus 1500 delivery gives a total of 26500.
        val loyaltyDiscount = state.loyaltyAmount * 100
        val deliveryCost = when (preCheckResponse.deliveryType) {
            DeliveryType.DELIVERY -> deliveryPriceCalculator.calculate(preCheckResponse)
            else -> 0
        }
        val total = amountWithDiscount - loyaltyDiscount + deliveryCost
        return resourcesWrapper.getString(R.string.cart_button_format, priceFormatter.format(total))

    }

    /**
     * Stores the server's reason when the chosen delivery type is disabled, or a default text if
     * the reason is blank. Otherwise it stores null, which clears any earlier message.
     */
    private fun checkDeliveryNotAvailable() {
        val preCheck = state.preCheck ?: return
        val error = if (preCheck.deliveryTypeAction?.isDisabled == true) {
            val reason = preCheck.deliveryTypeAction.reason
            if (reason.isNullOrBlank()) {
                resourcesWrapper.getString(R.string.delivety_not_available_default)
            } else {
                reason
            }
        } else {
            null
        }
        state = state.copy(deliveryNotAvailableReason = error)
    }

    /**
     * A CreateOrder button refreshes the pre-check and checks that the cart type has a delivery
     * choice and a still-valid time. It publishes createOrderModel only if every check passes. Any
     * other button type shows a minimum-amount message instead.
     */
    fun onCartButtonClicked() {
        if (state.cartButtonState.cartButtonType == CartButtonType.CreateOrder) {
            viewModelScope.launch {
                // The type-specific checks and the order model below read state after this call
                // completes.
                updatePreCheckWithIndicator()
                when (state.cartType) {
                    CartType.REGULAR -> {
                        val deliveryType = addressStorage.deliveryType
                        if (deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        } else if (isRegularOrderTimeOver()) {
                            return@launch
                        }
                    }
                    CartType.SPECIAL -> {
                        val eventModel = getSpecialMenuEventModel()
                        // Special-menu orders need both a stored time and a delivery type. A
                        // missing one reopens delivery selection before the time is checked.
                        if (specialMenuStorage.deliveryTimeResult == null || specialMenuStorage.deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        } else if (isSpecialMenuDeliveryTimeOver()) {
                            eventModel?.let {
                                state = state.copy(specialMenuEventModel = it)
                            }
                            return@launch
                        }
                    }
                    CartType.BEZ_TARELOK -> {
                        if (bezTarelokStorage.deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        }
                    }
                    CartType.AIRPORT -> {
                        if (checkAirportPickupTime()) return@launch
                    }
                    else -> {}
                }
                // Without a pre-check, no order model is emitted.
                val model = CreateOrderModel(
                    state.preCheck ?: return@launch,
                    state.loyaltyAmount,
                    state.cartType
                )
                state = state.copy(createOrderModel = model)
            }
        } else {
            // The server's warning text wins. Failing that, only special carts build a local text,
            // and every other case returns without a model.
            val minAmountErrorText = state.preCheck
                ?.minAmountForCart
                ?.warningMessage
                ?: if (state.preCheck?.cartType == CartType.SPECIAL) {
                    val preCheck = state.preCheck ?: return
                    getSpecialMenuMinPriceOrder(preCheck) ?: return
                } else {
                    return
                }


            val model = CartMinAmountModel(
                minAmountErrorText,
                state.cartType,
                state.specialMenuCategoryId
            )
            state = state.copy(minAmountModel = model)
        }
    }

    private fun getSpecialMenuMinPriceOrder(preCheckResponse: PreCheckResponse): String? {
        // Integer division drops the hundredths, so an amount of 49999 counts as 499 against a
        // minimum of 500 and shows a shortfall of 1.
        val amount = preCheckResponse.amount / 100
        return if (settingStorage.getSpecialMenuMinCartPriceForOrder() > amount) {
            resourcesWrapper
                .getString(
                    R.string.cart_special_menu_min_price_order,
                    settingStorage.getSpecialMenuMinCartPriceForOrder() - amount,
                    settingStorage.getSpecialMenuMinCartPriceForOrder()
                )
        } else {
            null
        }
    }

    /**
     * Clears the one-shot flag so delivery selection isn't reopened on the next state emission.
     */
    fun resetShowDeliverySelection() {
        state = state.copy(showDeliverySelection = false)
    }

    /**
     * No stored time, or an ASAP order, is never treated as over. Only a scheduled time missing
     * from the current intervals raises the warning dialog and stops order creation.
     */
    private fun isRegularOrderTimeOver(): Boolean {
        if (createOrderStorage.deliveryTimeResult == null) return false
        if (createOrderStorage.deliveryTimeResult?.isAsap == false) {
            val isTimeOver = isOrderTimeOver(
                createOrderStorage.deliveryTimeResult,
                addressStorage.deliveryType
            )
            if (isTimeOver) {
                state = state.copy(timeWarningDialogModel = CartTimeWarningDialogModel(false))
                return true
            }
        }
        return false
    }

    // The time is over unless the chosen date and time are still among the offered intervals
    private fun isOrderTimeOver(
        time: DeliveryTimeResult?,
        deliveryType: DeliveryType?,
    ): Boolean {
        // Starts as true, so an absent or empty interval list for the type counts as over. For
        // example, date D with time T stays over unless D's slot list contains T. Delivery types
        // other than the two below never count as over.
        var isTimeOver = true
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                for (interval in state.preCheck?.intervals?.delivery ?: emptyList()) {
                    if (interval.date == time?.date) {
                        interval.intervals.forEach {
                            if (it.time == time?.time) isTimeOver = false
                        }
                    }
                }
            }
            DeliveryType.TAKEAWAY -> {
                for (interval in state.preCheck?.intervals?.takeaway ?: emptyList()) {
                    if (interval.date == time?.date) {
                        interval.intervals.forEach {
                            if (it.time == time?.time) isTimeOver = false
                        }
                    }
                }
            }
            else -> return false
        }
        return isTimeOver
    }

    /**
     * Called after the warning dialog is handled so it isn't shown again from the same state.
     */
    fun resetCartTimeWarningDialogModel() {
        state = state.copy(timeWarningDialogModel = null)
    }

}
