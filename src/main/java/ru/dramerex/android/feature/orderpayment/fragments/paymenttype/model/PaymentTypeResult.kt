/*
 * Sealed root of the payment choices; each subtype reports which OrderPaymentType it maps to.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model

import java.io.Serializable

import ru.dramerex.android.feature.order.create.domain.OrderPaymentType

sealed class PaymentTypeResult : Serializable {
    abstract val orderPaymentType: OrderPaymentType
}
