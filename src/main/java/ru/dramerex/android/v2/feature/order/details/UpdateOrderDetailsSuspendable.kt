/*
 * Reloads the order by state.orderId inside tryJob, runs it through the interactor's courier-info
 * step and passes the first result to onOrderDetailsLoaded.
 */
package ru.dramerex.android.v2.feature.order.details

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
