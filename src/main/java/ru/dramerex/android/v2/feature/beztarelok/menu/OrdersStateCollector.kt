/*
 * Turns each OrdersState emission into the view model's active orders, keeping only BEZ_TARELOK
 * cart orders. Each emission replaces the whole previous list, so orders gone upstream also
 * disappear from the screen.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.state.OrdersState

internal class OrdersStateCollector(
    private val viewModel: BezTarelokMenuScreenViewModel,
) : FlowCollector<OrdersState> {
    override suspend fun emit(state: OrdersState) {
        viewModel.state = with(viewModel.state) {
            copy(
                activeOrders = viewModel.activeOrderMapper.buildItemsFromOrdersState(state)
                    .filter { it.orderType == CartType.BEZ_TARELOK }
            )
        }
    }
}
