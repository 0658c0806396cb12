/*
 * Groups the order, its payment info response and whether Google payment is supported into one
 * immutable value.
 */
package ru.dramerex.android.feature.orderpayment.presenter

import ru.dramerex.android.feature.orderpayment.service.OrderPaymentInfoResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class OrderPaymentState(
    val isGoogleSupported: Boolean,
    val orderDetail: OrderResponse,
    val paymentOrderInfo: OrderPaymentInfoResponse
)
