/*
 * Mirrors each orders-state emission into the home menu view model's state, then runs the
 * gated-address check on the rebuilt active order items.
 */
package ru.dramerex.android.v2.feature.home.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.state.OrdersState

internal class HomeMenuViewModelOrdersCollector(
    private val viewModel: HomeMenuViewModel,
) : FlowCollector<OrdersState> {
    override suspend fun emit(value: OrdersState) {
        // Active items come from the interactor's current state, not the emitted value; only
        // itemsForRate is taken from the emission.
        val activeOrderItems = viewModel.activeOrderMapper.buildItemsFromOrdersState(
            ordersState = viewModel.ordersInteractor.state
        )

        viewModel.state = viewModel.state.copy(
            activeOrders = activeOrderItems,
            ordersForRate = value.itemsForRate
        )
        viewModel.checkOrdersContainGatedAddress(activeOrderItems)
    }
}
