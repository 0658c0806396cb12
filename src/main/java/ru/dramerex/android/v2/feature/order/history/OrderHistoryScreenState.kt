/*
 * Holds everything the order history screen renders as one immutable value: loading and error
 * status, the history list beside the raw orders, saved order presets, and which bottom sheets are
 * shown.
 */
package ru.dramerex.android.v2.feature.order.history

import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.preset.list.OrderPresetItemModel
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState
import ru.dramerex.android.v2.state.TemporaryOrderPreset

/**
 * Every field has a default, so the no-argument constructor gives an empty, non-loading state with
 * no error and every sheet hidden; as a data class, a new state comes from copy, which keeps the
 * fields it is not given.
 */
data class OrderHistoryScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val showEmptyStub: Boolean = false,
    val showHint: Boolean = false,
    val items: List<OrderHistoryItemModel> = listOf(),
    val orders: List<OrderResponse> = listOf(),
    val showComplimentsOrderBottomSheet: Boolean = false,
    val complimentsOrderBottomSheetState: ComplimentsBottomSheetState? = null,
    val orderPresets: List<OrderPresetItemModel> = emptyList(),
    val isMenuBottomSheetVisible: Boolean = false,
    val isSummaryBottomSheetVisible: Boolean = false,
    val isSuccessBottomSheetVisible: Boolean = false,
    val isDeliverySelectionBottomSheetVisible: Boolean = false,
    val temporaryOrderPreset: TemporaryOrderPreset? = null,
    val showOrderPresetsItem: Boolean = false,
)
