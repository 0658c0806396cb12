/*
 * Draws the order at a list position as an OrderInfoItem, casting the untyped element to
 * OrderHistoryItemModel, so any other element type throws ClassCastException.
 */
package ru.dramerex.android.v2.feature.order.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ItemContent(
    private val items: List<*>,
    private val viewModel: OrderHistoryViewModel,
    private val callbacks: OrderHistoryScreenCallbacks
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index] as OrderHistoryItemModel
        // Keyed on item, so each order gets its own click lambda; the order id goes to the view
        // model with payment and details routes that forward to the callbacks.
        val onClick = remember(viewModel, item, callbacks) {
            {
                viewModel.onItemClicked(
                    orderId = item.orderId,
                    showOrderPaymentScreen = { callbacks.onOrderPaymentClicked(it) },
                    showOrderDetailsScreen = { callbacks.onOrderClicked(it) },
                )
            }
        }

        OrderInfoItem(
            model = item,
            onClick = onClick
        )
    }
}
