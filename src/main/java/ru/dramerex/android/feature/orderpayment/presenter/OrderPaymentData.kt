/*
 * Bundles the created order, the payment type result, which may be null, and the chosen payment
 * provider type into one value.
 */
package ru.dramerex.android.feature.orderpayment.presenter

import ru.dramerex.android.feature.order.create.domain.PaymentProviderType
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeResult
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class OrderPaymentData(
    val orderDetail: OrderResponse,
    val paymentTypeResult: PaymentTypeResult?,
    val paymentProviderType: PaymentProviderType
)
