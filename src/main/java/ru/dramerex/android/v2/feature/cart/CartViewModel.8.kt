/*
 * Checks whether a chosen special menu or airport pickup time is still valid, builds the cutlery
 * and bread options from the pre-check, and handles user changes to delivery type, delivery time,
 * cutlery and bread. Every user-facing handler runs in viewModelScope in the same order: loading
 * on, refresh or update the cart, rebuild screen state with updateScreenStateWithNewCart, then
 * loading off. Results go back into the shared state through copy, so each step replaces the whole
 * CartScreenState. The time checks read storage objects and may clear a stored special menu time
 * as a side effect.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.service.dto.UpdateCartResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome

// This file shows part 8 of 10 of the CartViewModel class. This part holds the
// special menu delivery time checks, the airport pickup time check, the reset
// helpers for the screen state, and the handlers for delivery type, delivery time,
// cutlery and bread. Members used here that other parts declare:
//   var state: CartScreenState
//   private fun updateLoading(value: Boolean)
//   private fun updateCart(cart: Cart)
//   private suspend fun updateCart()
//   private suspend fun updateScreenStateWithNewCart()
//   private suspend fun updateCart(response: UpdateCartResponse): Outcome<Cart, DramerexError>
//   private fun isOrderTimeOver(time: DeliveryTimeResult, deliveryType: DeliveryType): Boolean
class CartViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val priceFormatter: PriceFormatter,
    private val settingStorage: SettingStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val airportStorage: AirportStorage,
) : ViewModel(), ErrorListener {

    /**
     * Returns true when the special menu delivery time is missing, unparseable or earlier than the
     * first allowed day. Any exception thrown while reading or parsing also yields true, so a
     * failure counts as an expired time.
     */
    private fun isSpecialMenuDeliveryTimeOver(): Boolean {
        return try {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Without a stored delivery date there is nothing to compare, so the time is treated
            // as over.
            val deliveryDate = specialMenuStorage.deliveryTimeResult?.date ?: return true
            val specialMenuEvent =
                specialMenuStorage.specialMenuEventList.find { it.id == state.specialMenuCategoryId }
            // With no matching event, the earliest day starts from now and the delay is 0.
            var dateFrom = specialMenuEvent?.dataFrom ?: Date()
            val dateTo = specialMenuEvent?.dataTo
            val delay = specialMenuEvent?.delay ?: 0
            // Adds one extra day when the generator reports it is after 2 PM; for example, delay 2
            // after 2 PM gives addDays(dateFrom, 3).
            val after2PM = if (specialMenuIntervalGenerator.isAfter2PM()) 1 else 0
            // The chosen time is dropped once the event has no end date or has already ended
            if (specialMenuEvent?.dataTo == null || dateTo != null && dateTo.before(Date())) {
                // deliveryDate was read before this line, so the comparison below still uses the
                // value that is cleared here.
                specialMenuStorage.deliveryTimeResult = null
            }
            // An event start already in the past is replaced by the current moment, passed to
            // addDays with the delay days.
            if (dateFrom.before(Date())) {
                dateFrom = Date()
                specialMenuIntervalGenerator.addDays(dateFrom, delay + after2PM)
            }
            val date = format.parse(deliveryDate)
            // Formatting dateFrom and parsing it back drops the time of day. A delivery on the
            // same day as dateFrom is therefore not before it and stays valid; only earlier days
            // count as over.
            date != null && date.before(format.parse(format.format(dateFrom)))
        } catch (t: Throwable) {
            true
        }
    }

    /**
     * Returns null when no event matches the category id in state; otherwise maps the found event
     * together with that id.
     */
    private fun getSpecialMenuEventModel(): SpecialMenuEventModel? {
        return specialMenuStorage.specialMenuEventList.find { it.id == state.specialMenuCategoryId }
            ?.let { specialMenuEventMapper.map(it, state.specialMenuCategoryId, 0) }
    }

    fun resetSpecialMenuTimeDialogModel() {
        state = state.copy(specialMenuTimeDialogModel = null)
    }

    /**
     * Returns true when a warning dialog was put into state, and false when the stored airport
     * pickup time is still usable.
     */
    private fun checkAirportPickupTime(): Boolean {
        return when {
            // No time has been chosen yet, so the dialog is flagged as a first init.
            airportStorage.deliveryTimeResult == null -> {
                state = state.copy(cartTimeWarningDialogModel = CartTimeWarningDialogModel(isFirstInit = true))
                true
            }

            // A chosen time that has already passed gives the same dialog with isFirstInit false.
            isOrderTimeOver(airportStorage.deliveryTimeResult, DeliveryType.PICKUP) -> {
                state = state.copy(cartTimeWarningDialogModel = CartTimeWarningDialogModel(isFirstInit = false))
                true
            }

            else -> false
        }
    }

    fun resetCreateOrderModel() {
        state = state.copy(createOrderModelWrapper = null)
    }

    fun resetCartMinAmountModel() {
        state = state.copy(cartMinAmountModel = null)
    }

    /**
     * Refreshes the cart after the delivery type changes. The airport event is sent only after the
     * state has been rebuilt, and loading is turned off last.
     */
    fun onDeliveryTypeReceived() {
        viewModelScope.launch {
            updateLoading(true)
            updateCart()
            updateScreenStateWithNewCart()
            if (state.cartType == CartType.AIRPORT) {
                DramerexApplication.self.sendEvent(CartEvents.AirportCartChanged)
            }
            updateLoading(false)
        }
    }

    fun onDeliveryTimeReceived(result: DeliveryTimeResult) {
        when (state.cartType) {
            // Only regular carts store the result in createOrderStorage; other cart types leave
            // that storage untouched and just rebuild the screen.
            CartType.REGULAR -> createOrderStorage.deliveryTimeResult = result
            else -> Unit
        }

        // The storage write above runs before this coroutine starts, so the rebuild already sees
        // the new time.
        viewModelScope.launch {
            updateLoading(true)
            updateScreenStateWithNewCart()
            updateLoading(false)
        }
    }

    private fun buildAdditionalItemsData() {
        // Without a pre-check the state is left unchanged.
        val preCheck = state.preCheck ?: return
        state = state.copy(
            isNeedCutlery = preCheck.isNeedCutlery ?: false,
            isNeedBread = preCheck.isNeedBread ?: false,
            cutleryPromoDescription = if (settingStorage.isShowCaptionForCutlery) {
                "+${priceFormatter.format(preCheck.cutleryPrice ?: 0)} к сумме заказа"
            } else {
                null
            },
            breadPromoDescription = if (settingStorage.isShowCaptionForBread) {
                "+${priceFormatter.format(preCheck.breadPrice ?: 0)} к сумме заказа"
            } else {
                null
            },
            cutleryPromoPrice = preCheck.cutleryPrice?.let { if (it != 0) priceFormatter.format(it) else null },
            breadPromoPrice = preCheck.breadPrice?.let { if (it != 0) priceFormatter.format(it) else null }
        )
    }

    fun onCutleryItemClicked(value: Boolean) {
        viewModelScope.launch {
            updateLoading(true)
            // The bread flag comes from the current state, so changing cutlery keeps the bread
            // choice as it is.
            val response = UpdateCartResponse(
                isNeedCutlery = value,
                isNeedBread = state.isNeedBread
            )
            // On success the returned cart is stored before the screen is rebuilt from it. On
            // error the handler gets the error and the cart is not updated.
            when (val result = updateCart(response)) {
                is Outcome.Ok -> {
                    updateCart(result.value)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            // Loading is cleared after either outcome.
            updateLoading(false)
        }
    }

    fun onBreadItemClicked(value: Boolean) {
        viewModelScope.launch {
            updateLoading(true)
            // This mirrors the cutlery handler: the cutlery choice comes from state and only bread
            // changes.
            val response = UpdateCartResponse(
                isNeedCutlery = state.isNeedCutlery,
                isNeedBread = value
            )
            when (val result = updateCart(response)) {
                is Outcome.Ok -> {
                    updateCart(result.value)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            updateLoading(false)
        }
    }
}
