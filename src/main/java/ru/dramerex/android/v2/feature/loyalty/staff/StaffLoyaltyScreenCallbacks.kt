/*
 * Groups the staff loyalty screen's event handlers into one value that can be passed around as a
 * single object.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction

/**
 * Every handler defaults to an empty lambda, so callers supply only the events they handle.
 */
data class StaffLoyaltyScreenCallbacks(
    val onDramerexClubClicked: (String) -> Unit = {},
    val onLoyaltyActionClicked: (LoyaltyAction) -> Unit = {},
    val onSpendPointsClicked: () -> Unit = {},
    val onAccumulatePointsClicked: () -> Unit = {},
    val onStaffLoyaltyQrCodeOpened: () -> Unit = {},
    val onStaffLoyaltyQrCodeClosed: () -> Unit = {},
)
