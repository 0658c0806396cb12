/*
 * Serializable holder for the order given to the repeat-payment screen; the order may be absent.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.di

import java.io.Serializable
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class RepeatOrderPaymentModel(
    val order: OrderResponse? = null
) : Serializable
