/*
 * Collects orders state and turns a pending cancelled order into a bottom sheet through the
 * presenter's router.
 */
package ru.dramerex.android.feature.dashboard.presenter

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel
import ru.dramerex.android.v2.state.OrdersState

internal class CancelledOrderCollector<T>(
    private val presenter: DashboardPresenter
) : FlowCollector<OrdersState> {
    override suspend fun emit(value: OrdersState) {
        // Emissions without a cancelled order do nothing.
        value.cancelledOrder?.let {
            presenter.router.showCancelledOrderBottomsheet(CancelledOrderModel(it))
            // Runs only after the sheet is requested, so the stored cancelled order is consumed by
            // this collector.
            presenter.ordersInteractor.clearCancelledOrder()
        }
    }
}
