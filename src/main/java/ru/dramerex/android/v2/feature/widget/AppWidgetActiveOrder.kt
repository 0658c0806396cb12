/*
 * Carries what an app widget shows for one active order, with time, status, dish count and price
 * held as ready strings.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetActiveOrder(
    val orderId: Int,
    val image: String,
    val time: String,
    val isDelivery: Boolean,
    val deliveryType: String,
    val address: String,
    val status: String,
    val dishCount: String,
    val orderStatus: Int,
    val orderNumber: Long,
    val orderPrice: String,
)
