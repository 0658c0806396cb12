/*
 * Bundles the order history screen's user actions. Every handler defaults to a no-op, so a caller
 * supplies only the ones it needs; order handlers receive the order id.
 */
package ru.dramerex.android.v2.feature.order.history

data class OrderHistoryScreenCallbacks(
    val onBackClicked: () -> Unit = { },
    val onWebSiteClicked: () -> Unit = { },
    val onMyPointsClicked: () -> Unit = { },
    val onMenuClicked: () -> Unit = { },
    val onOrderClicked: (orderId: Int) -> Unit = { },
    val onOrderPaymentClicked: (orderId: Int) -> Unit = { },
    val onOrderPresetsClicked: () -> Unit = { },
    val onOrderPresetClicked: () -> Unit = { }
)
