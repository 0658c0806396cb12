/*
 * Drives the order history screen by keeping one immutable screen state in Compose state and
 * replacing it through copy on every change. At creation it shows the orders interactor's cached
 * history at once, then starts a refresh and follows the interactor's stream, so later history
 * changes flow through updateScreenState. A second coroutine does the same for order presets,
 * mapping each preset into a screen item. Errors reach the screen because the error handler calls
 * back into onError, and the dialog stays until hideErrorDialog clears it. The remaining methods
 * route item taps and step the preset bottom sheets through delivery selection, menu, summary and
 * success.
 */
package ru.dramerex.android.v2.feature.order.history

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import javax.inject.Inject

import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

class OrderHistoryViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val profileStorage: ProfileStorage,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val ordersInteractor: OrdersInteractor,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val orderPresetItemMapper: OrderPresetItemMapper,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Readers see a new object after each copy, which is what makes Compose recompose; fields are
     * never mutated in place.
     */
    var state: OrderHistoryScreenState by mutableStateOf(
        OrderHistoryScreenState()
    )

    init {
        // Must run before the first refresh so that errors from that refresh already reach
        // onError.
        errorHandler.setErrorListener(this)
        // Seeds the screen from the cached snapshot so the list shows before the network refresh
        // finishes.
        updateScreenState(ordersInteractor.state.orderHistory, ordersInteractor.state.orderHistoryItems)
        refreshState()
        viewModelScope.launch {
            ordersInteractor.stream()
                .collect {
                    updateScreenState(it.orderHistory, it.orderHistoryItems)
                }
        }
        viewModelScope.launch {
            // Fills presets from the current snapshot before collecting, so the list is not empty
            // while waiting for the first emission.
            state = state.copy(orderPresets = orderPresetsInteractor.state.presets.map(orderPresetItemMapper::map))
            orderPresetsInteractor.stream()
                .collect {
                    val selection = it.presets.map(orderPresetItemMapper::map)
                    state = state.copy(
                        orderPresets = selection,
                        temporaryOrderPreset = it.temporaryOrderPreset
                    )
                }
        }
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * The sheet hides at once. The stored time keeps isHintTimeOut false on later updates until
     * the interval passes.
     */
    fun onCloseHintClicked() {
        state = state.copy(showHint = false)
        profileStorage.lastOrderDetailsHintShowTime = System.currentTimeMillis()
    }

    fun refreshState() {
        viewModelScope.launch {
            // Only DramerexExpectedError produces a dialog; any other failure is dropped
            // without a message, and finally clears the loading flag on every path.
            try {
                updateLoading(true)
                ordersInteractor.refreshOrderHistory()
            } catch (e: Throwable) {
                if (e is DramerexExpectedError) {
                    errorHandler.handleError(e.exception)
                }
            } finally {
                updateLoading(false)
            }
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            // On failure loading is cleared in onFailure and again below, so the flag ends false
            // whether or not the page loaded.
            runCatching {
                updateLoading(true)
                ordersInteractor.loadNextHistoryPage()
            }.onFailure {
                updateLoading(false)
                if (it is DramerexExpectedError) errorHandler.handleError(it.exception)
            }
            updateLoading(false)
        }
    }

    /**
     * The hint shows only when the hint interval has passed and at least one item exists, so an
     * empty list never shows it. isUserTemplateAllowed is read from the settings snapshot at this
     * moment and is false when settings are null.
     */
    private fun updateScreenState(
        orders: List<OrderResponse>,
        items: List<OrderHistoryItemModel>
    ) {
        val isEmpty = items.isEmpty()
        val newHintVisibility = isHintTimeOut() && items.isNotEmpty()
        state = state.copy(
            items = items,
            showHint = newHintVisibility,
            showEmptyStub = isEmpty,
            orders = orders,
            showOrderPresetsItem = settingsInteractor.state.settings?.isUserTemplateEnabled ?: false
        )
    }

    // The hint is shown again once 14 days have passed since it was last closed
    private fun isHintTimeOut(): Boolean {
        // Null or 0 means the hint was never closed, which gives true. A close time 15 days ago
        // exceeds the interval and also gives true, while one from yesterday gives false.
        return profileStorage.lastOrderDetailsHintShowTime?.takeIf { it != 0L }
            ?.let { System.currentTimeMillis() - it >= 1209600000L }
            ?: true
    }

    /**
     * An id missing from state.orders does nothing. A compliment-in-restaurant order whose status
     * is present and not finished opens the bottom sheet. A null status skips that branch, because
     * null == false is false.
     */
    fun onItemClicked(
        orderId: Int,
        showOrderPaymentScreen: (Int) -> Unit,
        showOrderDetailsScreen: (Int) -> Unit
    ) {
        val orderResponse = state.orders.firstOrNull { it.pk == orderId } ?: return
        if (orderResponse.orderType == CartType.COMPLIMENT_IN_RESTAURANT && orderResponse.fulfillmentStatus?.isFinished() == false) {
            showComplimentInRestaurantBottomSheet(orderResponse)
            return
        }
        // Opens payment only when a deadline exists and isPaid is exactly false. A null isPaid
        // goes to details.
        if (orderResponse.paymentDeadline != null && orderResponse.isPaid == false) {
            showOrderPaymentScreen(orderId)
        } else {
            showOrderDetailsScreen(orderId)
        }
    }

    private fun showComplimentInRestaurantBottomSheet(order: OrderResponse) {
        state = state.copy(complimentsOrderBottomSheetState = complimentsOrderBottomSheetStateMapper.map(order))
    }

    fun onComplimentsOrderBottomSheetDismissed() {
        state = state.copy(complimentsOrderBottomSheetState = null)
    }

    fun onPresetClicked(presetId: Int) {
        // The selection is kept only in the interactor, and this view model stores none of its
        // own.
        orderPresetsInteractor.selectCurrentPreset(presetId)
    }

    /**
     * The preset sheets form a chain: delivery selection, then menu, then summary, then success.
     * The back actions step from menu to delivery and from summary to menu, and each step hides
     * one sheet as it shows the next.
     */
    fun onNewOrderPresetClicked() {
        orderPresetsInteractor.resetTemporaryPreset()
        state = state.copy(
            isDeliverySelectionBottomSheetVisible = true
        )
    }

    fun onOrderPresetMenuBottomSheetDismissed() {
        state = state.copy(
            isMenuBottomSheetVisible = false
        )
    }

    fun onOrderPresetMenuBottomSheetBackClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isDeliverySelectionBottomSheetVisible = true
        )
    }

    fun onOrderPresetSummaryBottomSheetDismissed() {
        state = state.copy(
            isSummaryBottomSheetVisible = false
        )
    }

    fun onOrderPresetSuccessBottomSheetDismissed() {
        state = state.copy(
            isSuccessBottomSheetVisible = false
        )
    }

    fun onOrderPresetDeliverySelectionBottomSheetDismissed() {
        state = state.copy(
            isDeliverySelectionBottomSheetVisible = false
        )
    }

    fun onAddressOrRestaurantSelected() {
        state = state.copy(
            isDeliverySelectionBottomSheetVisible = false,
            isMenuBottomSheetVisible = true
        )
    }

    fun onProceedOrderPresetClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isSummaryBottomSheetVisible = true
        )
    }

    fun onBackToOrderPresetMenuClicked() {
        state = state.copy(
            isSummaryBottomSheetVisible = false,
            isMenuBottomSheetVisible = true
        )
    }

    fun onPresetSaved() {
        state = state.copy(
            isSummaryBottomSheetVisible = false,
            isSuccessBottomSheetVisible = true
        )
    }
}
