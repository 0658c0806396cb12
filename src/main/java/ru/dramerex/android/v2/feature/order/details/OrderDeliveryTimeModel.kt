/*
 * Pairs a caption with a delivery time, both kept as plain text.
 */
package ru.dramerex.android.v2.feature.order.details

data class OrderDeliveryTimeModel(
    val label: String,
    val time: String
)
