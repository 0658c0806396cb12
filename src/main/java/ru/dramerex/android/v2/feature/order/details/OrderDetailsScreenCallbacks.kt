/*
 * Bundles the handlers the order details screen calls, so one value replaces many separate
 * lambdas.
 */
package ru.dramerex.android.v2.feature.order.details

/**
 * Every handler defaults to an empty lambda, so callers set only those they need; data-class
 * equality compares lambda references, so fresh lambdas make instances unequal.
 */
data class OrderDetailsScreenCallbacks(
    val onCloseClicked: () -> Unit = {},
    val onCopyOrderNumberClicked: () -> Unit = {},
    val onChatClicked: () -> Unit = {},
    val onGameClicked: () -> Unit = {},
    val onReturnToHomeClicked: () -> Unit = {},
    val onRepeatOrderClicked: () -> Unit = {},
    val showReviewDialog: () -> Unit = {},
    val onTipsClicked: () -> Unit = {},
    val onCopyVehicleInfoClicked: () -> Unit = {},
    val onPhoneCallClicked: () -> Unit = {},
    val onRepeatOrderPaymentClicked: () -> Unit = {},
    val showTableScanDialog: (String) -> Unit = {},
    val onOrderRepeated: () -> Unit = {},
    val onHomeScreenClicked: () -> Unit = {},
    val onRestaurantRouteClicked: () -> Unit = {},
    val onStoryClicked: (Int) -> Unit = {},
)
