/*
 * Takes each OrdersState emission, maps it to active order items and keeps only regular cart
 * orders in the view model state.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.state.OrdersState

internal class ActiveOrderCollector(val viewModel: DashboardMenuViewModel) :
    FlowCollector<OrdersState> {

    override suspend fun emit(value: OrdersState) {
        // The state is copied, so its other fields survive, and the active orders are rebuilt in
        // full on every emission.
        viewModel.state = viewModel.state.copy(
            activeOrders = viewModel.activeOrderMapper.buildItemsFromOrdersState(value)
                .filter { it.orderType == CartType.REGULAR }
        )
    }
}
