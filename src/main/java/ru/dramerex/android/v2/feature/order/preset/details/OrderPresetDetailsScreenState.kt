/*
 * Holds everything one screen shows for a saved order template as a single immutable value. Every
 * field has a default, so a no-argument constructor gives the starting state, and changes are made
 * by producing a new copy.
 */
package ru.dramerex.android.v2.feature.order.preset.details

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.template.OrderTemplate
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.state.TemporaryOrderPreset

/**
 * The sheet and tooltip flags are separate booleans, and nothing here keeps only one of them true.
 * The nullable fields stay null until they are set. The amount starts as an empty string, and the
 * height starts at 400 dp.
 */
data class OrderPresetDetailsScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val screenHeight: Dp = 400.dp,

    val preset: OrderTemplate? = null,
    val temporaryOrderPreset: TemporaryOrderPreset? = null,
    val menuState: List<MenuItem> = emptyList(),

    val isDetailBottomSheetVisible: Boolean = false,

    val isSettingItemsInCartBottomSheetVisible: Boolean = false,
    val isSettingItemsInCartTooltipVisible: Boolean = false,
    val isDeliverySelectionBottomSheetVisible: Boolean = false,
    val selectedDeliveryType: DeliveryType? = null,
    val presetAddressStr: String? = null,
    val presetRestaurantName: String? = null,
    val presetRestaurantImage: String? = null,
    val amount: String = "",
    val isMenuBottomSheetVisible: Boolean = false,
    val isSummaryBottomSheetVisible: Boolean = false,
    val cartType: CartType? = null,
    val screenMode: DramerexMode = DramerexMode.Regular,
)
