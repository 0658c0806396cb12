/*
 * Shows the order preset summary sheet, which has three exits. Back returns to the menu sheet,
 * success moves on to the success sheet, and dismiss only hides it. Each exit clears the view's
 * summary flag.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheet

internal class DashboardViewShowOrderPresetSummaryBottomSheetBottomSheetContent(
    private val view: DashboardView
) {

    @Composable
    operator fun invoke() {

        OrderPresetSummaryBottomSheet(
            isVisible = view.isOrderPresetSummaryBottomSheetVisible,
            onBackClicked = {
                view.apply {
                    // The flag is cleared before the menu sheet is requested, in the same order as
                    // the success exit.
                    isOrderPresetSummaryBottomSheetVisible = false
                    showOrderPresetMenuBottomSheet()
                }
            },
            onDismissRequest = {
                view.isOrderPresetSummaryBottomSheetVisible = false
            },
            onPresetSaved = {
                view.apply {
                    isOrderPresetSummaryBottomSheetVisible = false
                    showOrderPresetSuccessBottomSheetBottomSheet()
                }
            }
        )
    }
}
