/*
 * Shows the burning-points bottom sheet for a list of loyalty point entries fixed at construction.
 * Its visibility is read from, and cleared through, the view's isBurningPointsBottomSheetVisible
 * holder.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.v2.feature.loyalty.points.BurningPointsBottomSheet
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

internal class DashboardViewShowBurningPointsBottomSheetContent(
    private val view: DashboardView,
    private val items: List<BurningLoyaltyPoints>
) {

    @Composable
    operator fun invoke() {

        BurningPointsBottomSheet(
            isVisible = view.isBurningPointsBottomSheetVisible.value,
            onDismiss = { view.isBurningPointsBottomSheetVisible.value = false },
            items = items
        )
    }
}
