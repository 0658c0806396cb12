/*
 * Shows the rate-order sheet for an order captured at construction. Rating and dismissal both hide
 * the sheet through the view's flag. Each then reports to the presenter with that same order, and
 * the rate path also passes the chosen rating.
 */
package ru.dramerex.android.feature.dashboard.view

import androidx.compose.runtime.Composable
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.rate.RateOrderBottomSheet

internal class DashboardViewShowRateOrderBottomSheetContent(
    private val view: DashboardView,
    private val order: OrderResponse
) {

    @Composable
    operator fun invoke() {

        RateOrderBottomSheet(
            visible = view.isRateOrderBottomSheetVisible,
            order = order,
            onOrderRated = {
                view.apply {
                    isRateOrderBottomSheetVisible = false
                    presenter.onOrderRated(order = order, rate = it)
                }
            },
            onDismiss = {
                view.apply {
                    isRateOrderBottomSheetVisible = false
                    // Dismissal is reported to the presenter as well, not only a submitted rating.
                    presenter.onRateOrderDismissed(order)
                }
            }
        )
    }
}
