/*
 * Immutable snapshot of the preset list screen: loading and error status, bottom sheet visibility
 * flags, preset rows and an optional temporary preset.
 */
package ru.dramerex.android.v2.feature.order.preset.list

import ru.dramerex.android.v2.state.TemporaryOrderPreset

data class OrderPresetsScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val isMenuBottomSheetVisible: Boolean = false,
    val isSummaryBottomSheetVisible: Boolean = false,
    val isSuccessBottomSheetVisible: Boolean = false,
    val isDeliverySelectionBottomSheetVisible: Boolean = false,
    val items: List<OrderPresetItemModel> = emptyList(),
    val isSortModeOn: Boolean = false,
    val temporaryOrderPreset: TemporaryOrderPreset? = null,
)
