/*
 * Carries the order id into the payment dialog's arguments and graph.
 */
package ru.dramerex.android.feature.orderpayment.di

import java.io.Serializable

data class OrderPaymentModel(
        val orderId: Int
): Serializable
