/*
 * Serializable pair of an order id and a rating that may be null.
 */
package ru.dramerex.android.feature.order.details.activity

import java.io.Serializable

data class OrderDetailModel(
    val id: String,
    val rate: Int?
) : Serializable
