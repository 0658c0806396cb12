/*
 * Collects orders state into the special-menu view model, keeping only active orders of the
 * special cart type.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.state.OrdersState

internal class ActiveOrdersCollector(
    private val viewModel: SpecialMenuMenuScreenViewModel,
) : FlowCollector<OrdersState> {

    override suspend fun emit(value: OrdersState) {
        val state = viewModel.state
        val activeOrders = viewModel.activeOrderMapper.buildItemsFromOrdersState(value)
            .filter { it.orderType == CartType.SPECIAL }

        // Copies the screen state so only activeOrders changes and every other field stays as it
        // was.
        viewModel.state = state.copy(activeOrders = activeOrders)
    }
}
