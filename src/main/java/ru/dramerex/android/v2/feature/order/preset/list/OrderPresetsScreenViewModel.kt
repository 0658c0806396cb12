/*
 * Backs the order presets list screen by holding one Compose-observed OrderPresetsScreenState that
 * every method replaces with a copy. The init block seeds the preset list from the interactor's
 * current snapshot and then keeps it in sync with the interactor's stream. Most methods only flip
 * bottom sheet flags, forming a flow from new preset to delivery selection, menu, summary and
 * success. Reordering is kept locally until sort mode is turned off, and delete and refresh show a
 * loading flag around their suspended calls.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.service.dto.template.OrderingItem
import ru.dramerex.android.service.dto.template.UpdatePresetsRequest
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.order.preset.OrderPresetItemMapper
import ru.dramerex.android.v2.state.OrderPresetsInteractor

@HiltViewModel
internal class OrderPresetsScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val orderPresetItemMapper: OrderPresetItemMapper
) : ViewModel(), ErrorListener {

    /**
     * Always replaced through copy, never mutated in place, so each change creates a new value
     * that the screen can observe.
     */
    var state by mutableStateOf(OrderPresetsScreenState())

    init {
        // Registered before any request is launched, so errors passed to errorHandler, such as a
        // failed delete, can reach onError.
        errorHandler.setErrorListener(this)

        viewModelScope.launch {
            // Fills the list from the interactor's current snapshot before collecting, so items
            // show at once; temporaryOrderPreset is only taken from stream emissions.
            state = state.copy(items = orderPresetsInteractor.state.presets.map { orderPresetItemMapper.map(it) })

            // collect suspends for the life of viewModelScope, and each emission replaces items
            // and temporaryOrderPreset while keeping every flag.
            orderPresetsInteractor.stream().collect { presets ->
                state = state.copy(
                    items = presets.presets.map { orderPresetItemMapper.map(it) },
                    temporaryOrderPreset = presets.temporaryOrderPreset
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
     * Clears the temporary preset so the new preset flow does not start from a preset opened
     * earlier through onEditPresetClicked.
     */
    fun onNewPresetClicked() {
        orderPresetsInteractor.resetTemporaryPreset()
        state = state.copy(isDeliverySelectionBottomSheetVisible = true)
    }

    fun onOrderPresetMenuBottomSheetDismissed() {
        state = state.copy(isMenuBottomSheetVisible = false)
    }

    fun onOrderPresetMenuBottomSheetBackClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isDeliverySelectionBottomSheetVisible = true
        )
    }

    fun onShowPresetSummaryClicked() {
        state = state.copy(isSummaryBottomSheetVisible = true)
    }

    fun onOrderPresetSummaryBottomSheetDismissed() {
        state = state.copy(isSummaryBottomSheetVisible = false)
    }

    fun onProceedOrderPresetClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = false,
            isSummaryBottomSheetVisible = true
        )
    }

    fun onBackToOrderPresetMenuClicked() {
        state = state.copy(
            isMenuBottomSheetVisible = true,
            isSummaryBottomSheetVisible = false
        )
    }

    fun onPresetSaved() {
        state = state.copy(
            isSummaryBottomSheetVisible = false,
            isSuccessBottomSheetVisible = true
        )
    }

    fun onOrderPresetSuccessBottomSheetDismissed() {
        state = state.copy(isSuccessBottomSheetVisible = false)
    }

    fun onOrderPresetDeliverySelectionBottomSheetDismissed() {
        state = state.copy(isDeliverySelectionBottomSheetVisible = false)
    }

    fun onAddressOrRestaurantSelected() {
        state = state.copy(
            isMenuBottomSheetVisible = true,
            isDeliverySelectionBottomSheetVisible = false
        )
    }

    /**
     * The check reads the already toggled value, so only switching sort mode off sends the new
     * order; switching it on just sets the flag.
     */
    fun toggleSortMode() {
        state = state.copy(isSortModeOn = !state.isSortModeOn)

        if (!state.isSortModeOn) {
            onPresetsSorted()
        }
    }

    fun onPresetClicked(presetId: Int) {
        orderPresetsInteractor.selectCurrentPreset(presetId)
    }

    fun onEditPresetClicked(presetId: Int) {
        // Editing opens the menu sheet directly and skips delivery selection.
        orderPresetsInteractor.selectTemporaryPreset(presetId)
        state = state.copy(isMenuBottomSheetVisible = true)
    }

    fun onDeletePresetClicked(presetId: Int) {
        viewModelScope.launch {
            updateLoading(true)

            val result = orderPresetsInteractor.deletePreset(presetId)

            // Loading is cleared before the result is checked, so it ends on both success and
            // error.
            updateLoading(false)

            when (result) {
                is Outcome.Ok -> {
                    // nothing to do
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
        }
    }

    /**
     * Changes only local state, for example items A0, B1, C2 moved from 0 to 2 become B, C, A
     * reindexed 0, 1, 2; the server sees the order only through onPresetsSorted.
     */
    fun onItemPositionChanged(fromIndex: Int, toIndex: Int) {
        if(fromIndex == toIndex) return

        val items = state.items.toMutableList()
        val item = items.removeAt(fromIndex)

        items.add(toIndex, item)

        state = state.copy(items = items.mapIndexed { index, orderPresetItemModel ->
            orderPresetItemModel.copy(index = index)
        })
    }

    fun onPresetsSorted() {
        // For example, the item at index 0 is sent with position 1.
        orderPresetsInteractor.updatePresetsOrdering(
            UpdatePresetsRequest(
                // positions sent to the server are 1-based
                state.items.map { OrderingItem(it.id, it.index + 1) }
            )
        )
    }

    fun refreshState() {
        viewModelScope.launch {
            updateLoading(true)
            orderPresetsInteractor.updatePresetsSuspendable()
            updateLoading(false)
        }
    }
}
