/*
 * Fills the success sheet's state from the interactor's current order preset. The state lives in a
 * Compose mutable state, so each assignment through state replaces the whole value and notifies
 * any Compose readers. The sheet shows only defaults until mountData has run.
 */
package ru.dramerex.android.v2.feature.order.preset.success

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.state.OrderPresetsInteractor

class OrderPresetSuccessBottomSheetViewModel @Inject constructor(
    private val orderPresetsInteractor: OrderPresetsInteractor,
) : ViewModel() {
    /**
     * Starts with a null preset name and Regular mode.
     */
    private val stateHolder = mutableStateOf(OrderPresetSuccessBottomSheet())
    var state: OrderPresetSuccessBottomSheet
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    fun mountData() {
        // With no current preset, presetName becomes an empty string rather than null and
        // screenMode falls back to Regular. A preset whose cartType is null also gets Regular.
        state = state.copy(
            presetName = orderPresetsInteractor.state.currentOrderPreset?.name ?: "",
            screenMode = orderPresetsInteractor.state.currentOrderPreset?.cartType?.toDramerexMode() ?: DramerexMode.Regular
        )
    }
}
