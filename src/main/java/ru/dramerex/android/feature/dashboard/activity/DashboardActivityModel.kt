/*
 * A Serializable wrapper around a nullable OrderPaymentModel, so it can be passed along as a
 * single value.
 */
package ru.dramerex.android.feature.dashboard.activity

import java.io.Serializable
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel

data class DashboardActivityModel(
    val orderPaymentModel: OrderPaymentModel?
) : Serializable
