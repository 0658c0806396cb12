/*
 * Display texts and flags for one delivery info row. The defaults suit the pre-check row, and the
 * order-details mapping overrides the flags.
 */
package ru.dramerex.android.v2.feature.order.create.deliveryinfo

data class DeliveryInfoModel(
    val deliveryType: String,
    val time: String,
    val address: String,
    val comment: String? = null,
    val leaveAtTheDoor: Boolean = false,
    val isClickable: Boolean = true,
    val showRestaurantRouteButton: Boolean = false,
    val isOrderDetailsItem: Boolean = false
)
