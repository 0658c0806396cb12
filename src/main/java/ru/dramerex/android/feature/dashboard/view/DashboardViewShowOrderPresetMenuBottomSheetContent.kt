/*
 * Shows the order preset menu sheet, from which the flow goes on to either the summary sheet or
 * the delivery selection sheet. Every exit, dismissal included, first clears the view's menu
 * visibility flag.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheet

internal class DashboardViewShowOrderPresetMenuBottomSheetContent(
    private val view: DashboardView
) {

    @Composable
    operator fun invoke() {

        OrderPresetMenuBottomSheet(
            isVisible = view.isOrderPresetMenuBottomSheetVisible,
            onDismissRequest = {
                view.isOrderPresetMenuBottomSheetVisible = false
            },
            onProceedClick = {
                view.apply {
                    isOrderPresetMenuBottomSheetVisible = false
                    showOrderPresetSummaryBottomSheetBottomSheet()
                }
            },
            onBackClick = {
                view.apply {
                    // The order is the same as on the summary path: hide this sheet, then request
                    // the delivery selection sheet.
                    isOrderPresetMenuBottomSheetVisible = false
                    showOrderPresetDeliverySelectionBottomSheet()
                }
            }
        )
    }
}
