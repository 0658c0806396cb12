/*
 * Reloads the order by state.orderId inside tryJob, runs it through the interactor's courier-info
 * step and passes the first result to onOrderDetailsLoaded.
 */
package ru.dramerex.android.v2.feature.order.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs block as a job of the view model's scope; the block catches its own errors.
private fun OrderDetailsViewModel.tryJob(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(block = block)

private fun OrderDetailsViewModel.updateOrderDetailsSuspendable(
    showLoading: Boolean
) {
    tryJob {
        try {
            if (showLoading) {
                updateLoading(true)
            }

            val orderDetails = orderService.getOrderDetails(state.orderId)

            val mockedOrder = ordersInteractor.getMockedOrdersWithCourierInfo(listOf(orderDetails)).firstOrNull()
            if (mockedOrder != null) {
                onOrderDetailsLoaded(mockedOrder)
            }

        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            // Runs on success and on failure, so loading turned on above is always cleared.
            updateLoading(false)
        }
    }
}
