/*
 * Shows the order preset delivery selection sheet and drives it by the view's visibility flag,
 * always passing DeliveryType.DELIVERY as the type. Dismissing only clears the flag. The menu
 * action clears it and then hands over to the preset menu sheet.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheet

internal class DashboardViewShowOrderPresetDeliverySelectionBottomSheetContent(
    private val view: DashboardView
) {

    @Composable
    operator fun invoke() {

        OrderPresetDeliverySelectionBottomSheet(
            isVisible = view.isOrderPresetDeliverySelectionBottomSheetVisible,
            selectedDeliveryType = DeliveryType.DELIVERY,
            onDismiss = {
                view.isOrderPresetDeliverySelectionBottomSheetVisible = false
            },
            onAddressOrRestaurantSelected = {
                view.apply {
                    // The flag is cleared before the menu sheet is requested, so this sheet's flag
                    // ends false whatever that call does.
                    isOrderPresetDeliverySelectionBottomSheetVisible = false
                    showOrderPresetMenuBottomSheet()
                }
            }
        )
    }
}
