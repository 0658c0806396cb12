/*
 * Keeps the summary sheet's whole state as one immutable value: an error message, a loading flag,
 * the preset under review, pending name and description edits, cart item rows and a ready-made
 * dish count string. New states come from copies. The defaults give an empty sheet that is not
 * loading and has the save button enabled.
 */
package ru.dramerex.android.v2.feature.order.preset.summary

import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import ru.dramerex.android.v2.state.TemporaryOrderPreset

data class OrderPresetSummaryBottomSheetState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val preset: TemporaryOrderPreset? = null,
    val pendingPresetName: String = "",
    val pendingPresetDescription: String = "",
    val isSaveButtonEnabled: Boolean = true,
    val items: List<CartItemModel> = emptyList(),
    val dishesAmount: String = "",
    val screenMode: DramerexMode = DramerexMode.Regular,
)
