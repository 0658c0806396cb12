/*
 * Ends a successful payment check by hiding the loading indicator, then passing the paid order on.
 */
package ru.dramerex.android.v2.feature.order.create

import ru.dramerex.android.service.dto.order.create.OrderResponse

internal fun CreateOrderViewModel.finishPaidOrder(order: OrderResponse) {
    updateLoading(value = false)
    onOrderPaid(order)
}
