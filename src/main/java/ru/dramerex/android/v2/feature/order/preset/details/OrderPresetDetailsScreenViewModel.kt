/*
 * Drives the order-preset details screen with one Compose-observed state snapshot that is replaced
 * by a copy on every change. At construction it seeds that snapshot from the presets interactor
 * and then re-derives the display fields each time the interactor stream emits. moundData turns
 * state.preset into address, restaurant, price and menu fields, while the many small handlers only
 * switch which bottom sheet or tooltip is visible. Deleting a preset and filling the cart run in
 * viewModelScope, set the loading flag around the call and pass failures to the error handler,
 * which can report back through onError because this view model registers itself as its listener.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dashboard.fragment.menu.service.CreateCartRequest
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.template.OrderTemplateUsedScenario
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.ProfileInteractor

class OrderPresetDetailsScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val menuMapper: MenuMapper,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val addressStringFormatter: AddressStringFormatter,
    private val restaurantPhotoUrlMapper: RestaurantPhotoUrlMapper,
    private val priceFormatter: PriceFormatter,
    private val profileInteractor: ProfileInteractor,
    private val cartUseCase: CartUseCase,
) : ViewModel(), ErrorListener {

    /**
     * Every update assigns a new copy to this delegated property, so composables reading it
     * recompose on each change.
     */
    var state by mutableStateOf(OrderPresetDetailsScreenState())

    init {
        // Registered before any coroutine starts, so errors handled later in this class can reach
        // onError.
        errorHandler.setErrorListener(this)
        viewModelScope.launch {
            // Seeds from the interactor's current snapshot and derives the fields at once, so the
            // screen has data before the stream's first emission.
            state = state.copy(preset = orderPresetsInteractor.state.currentOrderPreset)
            moundData()
            // collect suspends for the life of viewModelScope; each emission replaces both the
            // current and the temporary preset and then re-derives every display field.
            orderPresetsInteractor.stream().collect { value ->
                state = state.copy(
                    preset = value.currentOrderPreset,
                    temporaryOrderPreset = value.temporaryOrderPreset
                )
                moundData()
            }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun onScreenHeightChanged(screenHeight: Dp) {
        state = state.copy(screenHeight = screenHeight)
    }

    fun moundData() {
        // The delivery type decides the source: DELIVERY uses the preset address id and leaves
        // restaurant null, PICKUP does the reverse, and any other value or a null preset leaves
        // both null, giving a null presetAddressStr and an empty presetRestaurantName.
        val deliveryType = state.preset?.deliveryType
        val addressId = if (deliveryType == DeliveryType.DELIVERY) state.preset?.address else null
        val restaurant = if (deliveryType == DeliveryType.PICKUP) state.preset?.deliveryFrom else null
        // The profile lookup happens only when an address id was chosen above.
        val addressValue = addressId?.let { profileInteractor.getAddressById(it) }
        val addressString = addressValue?.let {
            addressStringFormatter.format(
                addressDto = it
            )
        }
        val restaurantName = restaurant?.name.orEmpty()
        val photoUrl = restaurant?.let {
            // Only the first URL the mapper returns is kept; an empty list yields null.
            restaurantPhotoUrlMapper.map(it).firstOrNull()
        }
        // This runs before the copy below, so buildMenuState reads selectedDeliveryType and
        // cartType as they stand in the current state, not the values assigned in that copy.
        val menuState = buildMenuState()
        // An empty string results when the preset, its discounted amount, or the formatter's
        // output is null.
        val priceText = state.preset?.amountWithDiscount?.let { price ->
            priceFormatter.format(price) ?: ""
        }.orEmpty()
        state = state.copy(
            menuState = menuState,
            selectedDeliveryType = deliveryType,
            presetAddressStr = addressString,
            presetRestaurantName = restaurantName,
            presetRestaurantImage = photoUrl,
            amount = priceText,
            cartType = state.preset?.cartType,
            screenMode = state.preset?.cartType?.toDramerexMode() ?: DramerexMode.Regular
        )
    }

    private fun buildMenuState(): List<MenuItem> {
        // Items without a dish are dropped; a null preset or null item list gives an empty list.
        val dishes = state.preset?.items?.mapNotNull { it.dish } ?: emptyList()
        // All dishes are wrapped in a single DishResponse with id 0 and an empty name, so the
        // mapper sees them as one group.
        val dishResponse = DishResponse(
            pk = 0,
            name = "",
            dishes = dishes
        )
        // No selected dishes and no bundles are passed, and only the first value of the returned
        // pair is used.
        return menuMapper.getMenuPairItems(
            dishes = listOf(dishResponse),
            preferredDishes = emptyList(),
            categories = emptyList(),
            deliveryType = state.selectedDeliveryType,
            cartType = state.cartType ?: CartType.REGULAR,
            isCartButtonEnabled = false,
            menuType = MenuType.OrderPreset,
        ).first
    }

    fun onDetailsButtonClicked() {
        state = state.copy(isDetailBottomSheetVisible = true)
    }

    fun onDetailsBottomSheetDismissed() {
        state = state.copy(isDetailBottomSheetVisible = false)
    }

    fun onSettingItemsInCartBottomSheetDismissed() {
        state = state.copy(isSettingItemsInCartBottomSheetVisible = false)
    }

    /**
     * Hides the details sheet and shows the setting-items sheet in one copy, so both are never
     * visible at the same time.
     */
    fun onSettingItemsInCartClicked() {
        state = state.copy(
            isDetailBottomSheetVisible = false,
            isSettingItemsInCartBottomSheetVisible = true,
        )
    }

    fun onBackToDetailsClicked() {
        state = state.copy(
            isDetailBottomSheetVisible = true,
            isSettingItemsInCartBottomSheetVisible = false,
        )
    }

    fun showSettingItemsInCartTooltip() {
        state = state.copy(
            isSettingItemsInCartTooltipVisible = true,
        )
    }

    fun onSettingItemsInCartTooltipDismissed() {
        state = state.copy(
            isSettingItemsInCartTooltipVisible = false,
        )
    }

    fun onOrderPresetMenuBottomSheetDismissed() {
        state = state.copy(isMenuBottomSheetVisible = false)
    }

    fun onOrderPresetMenuBottomSheetBackClicked() {
        // The delivery selection sheet stays open until an address or restaurant is selected or
        // it is dismissed.
        state = state.copy(isMenuBottomSheetVisible = false, isDeliverySelectionBottomSheetVisible = true)
    }

    fun onAddressOrRestaurantSelected() {
        state = state.copy(isMenuBottomSheetVisible = true, isDeliverySelectionBottomSheetVisible = false)
    }

    fun onOrderPresetDeliverySelectionBottomSheetDismissed() {
        state = state.copy(isDeliverySelectionBottomSheetVisible = false)
    }

    fun onProceedOrderPresetClicked() {
        state = state.copy(isMenuBottomSheetVisible = false, isSummaryBottomSheetVisible = true)
    }

    fun onOrderPresetSummaryBottomSheetDismissed() {
        state = state.copy(isSummaryBottomSheetVisible = false)
    }

    fun onBackToOrderPresetMenuClicked() {
        state = state.copy(isMenuBottomSheetVisible = true, isSummaryBottomSheetVisible = false)
    }

    fun onPresetSaved() {
        state = state.copy(isSummaryBottomSheetVisible = false)
    }

    fun onAddDishClicked() {
        // Does nothing when there is no preset or id; otherwise it marks the preset as temporary
        // before opening delivery selection.
        state.preset?.id?.let { id ->
            orderPresetsInteractor.selectTemporaryPreset(id)
            state = state.copy(isMenuBottomSheetVisible = true)
        }
    }

    fun onDeletePresetClicked(onPresetDeleted: () -> Unit = {}) {
        // Returns without launching anything when no preset is loaded.
        val preset = state.preset ?: return
        viewModelScope.launch {
            updateLoading(true)
            val result = orderPresetsInteractor.deletePreset(preset.id)
            // Loading is cleared before the result is handled, so onPresetDeleted runs with
            // isLoading already false.
            updateLoading(false)
            when (result) {
                is Outcome.Ok -> {
                    // Called only on success; an error goes to the error handler instead.
                    onPresetDeleted()
                }
                is Outcome.Error -> {
                    errorHandler.handleError(result.error)
                }
            }
        }
    }

    fun createOrderClicked(onCartFilled: () -> Unit = {}) {
        val preset = state.preset ?: return
        viewModelScope.launch {
            updateLoading(true)

            // Missing values take defaults: DELIVERY as the delivery type, cafe 0 when there is no
            // restaurant, and the REGULAR cart type name via toString.
            val cartParams = CreateCartRequest(
                deliveryType = preset.deliveryType ?: DeliveryType.DELIVERY,
                restaurantId = preset.deliveryFrom?.pk ?: 0,
                cartType = (preset.cartType ?: CartType.REGULAR).toString(),
                isForcedSelectionOfServiceUnit = false,
            )

            // The cart is filled using the Replace scenario, and the preset's address is passed
            // unchanged, null or not.
            when (
                val result = cartUseCase.fillFromOrderPreset(
                    presetId = preset.id.toString(),
                    cartType = preset.cartType ?: CartType.REGULAR,
                    fillMethod = OrderTemplateUsedScenario.Replace.serialized,
                    addressId = preset.address,
                    request = cartParams,
                )
            ) {
                is Outcome.Ok -> {
                    onCartFilled()
                }

                is Outcome.Error -> {
                    errorHandler.handleError(result.error)
                }
            }
            // Unlike delete, loading is cleared only after the success callback or the error
            // handling has run.
            updateLoading(false)
        }
    }
}
