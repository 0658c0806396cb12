/*
 * Groups the screen's click handlers. Each handler defaults to a no-op, so callers need to set
 * only the ones they use.
 */
package ru.dramerex.android.v2.feature.order.create

data class CreateOrderScreenCallbacks(
    val onCloseClick: () -> Unit = {},
    val onBackClicked: () -> Unit = {},
    val onAddRecipientClicked: () -> Unit = {},
    val onDeliveryInfoClicked: () -> Unit = {},
    val onReselectPaymentTypeClicked: () -> Unit = {},
)
