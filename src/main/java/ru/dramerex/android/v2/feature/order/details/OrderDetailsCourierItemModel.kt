/*
 * Holds courier name, phone and vehicle details, each of which may be null, plus a gate hint flag
 * that is off by default.
 */
package ru.dramerex.android.v2.feature.order.details

data class OrderDetailsCourierItemModel(
    val name: String?,
    val phone: String?,
    val vehicleModel: String?,
    val vehicleNumber: String?,
    val showGateHint: Boolean = false
)
