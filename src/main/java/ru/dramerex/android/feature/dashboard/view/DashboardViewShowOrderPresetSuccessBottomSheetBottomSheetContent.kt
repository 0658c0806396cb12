/*
 * Shows the order preset success sheet under the view's visibility flag. Dismissing just hides it,
 * while the details action hides it and asks the presenter to show the preset's details.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheet

internal class DashboardViewShowOrderPresetSuccessBottomSheetBottomSheetContent(
    private val view: DashboardView
) {

    @Composable
    operator fun invoke() {

        OrderPresetSuccessBottomSheet(
            isVisible = view.isOrderPresetSuccessBottomSheetVisible,
            onDismiss = {
                view.isOrderPresetSuccessBottomSheetVisible = false
            },
            onShowDetailsClicked = {
                view.apply {
                    // The sheet is hidden before the presenter is called.
                    isOrderPresetSuccessBottomSheetVisible = false
                    presenter.showOrderPresetDetails()
                }
            }
        )
    }
}
