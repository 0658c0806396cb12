package ru.dramerex.android.v2.feature.home.menu

/**
 * Pairs a vehicle number with an optional background image string.
 */
data class GateReminderData(
    val imageBg: String?,
    val vehicleNumber: String
)
