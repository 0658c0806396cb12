/*
 * Serializable table-order details that can be passed between components.
 */
package ru.dramerex.android.core.qr

import java.io.Serializable

data class TableOrderData(
    val restaurantId: Long,
    val tableId: Long,
    val tableString: String,
    val isFromDeeplink: Boolean = false
) : Serializable
