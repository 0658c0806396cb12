/*
 * Snapshot of a past order that the widget offers to repeat.
 */
package ru.dramerex.android.v2.feature.widget

data class AppWidgetRepeatOrder(
    val orderId: Int,
    val images: List<String>,
    val isDelivery: Boolean,
    val deliveryName: String,
    val orderNumber: Long
)
