/*
 * Shows the rate-order bottom sheet only when no other bottom sheet is open, and records the time
 * it was shown.
 */
package ru.dramerex.android.feature.dashboard.presenter

import ru.dramerex.android.service.dto.order.create.OrderResponse

fun DashboardPresenter.showRateOrderBottomSheetIfIdle(
    nowMillis: Long,
    order: OrderResponse
) {
    if (!router.isAnyBottomSheetShown()) {
        ordersStorage.lastRateOrderModalShownTime = nowMillis
        view.showRateOrderBottomSheet(order)
    }
}
