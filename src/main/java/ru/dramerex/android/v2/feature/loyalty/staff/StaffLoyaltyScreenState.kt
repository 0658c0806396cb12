/*
 * Holds, as one immutable value, everything the staff loyalty screen renders: loading and error
 * status, staff details, point balance, the QR bitmap and the card OTP response.
 */
package ru.dramerex.android.v2.feature.loyalty.staff

import android.graphics.Bitmap
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse
import ru.dramerex.android.v2.feature.loyalty.main.LoyaltyAction

/**
 * Default values form the initial state: not loading, no error, zero points, QR code forced hidden
 * and hint hidden. Changes are made with copy(), which yields a new instance each time.
 */
data class StaffLoyaltyScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val loyaltyActions: List<LoyaltyAction> = emptyList(),
    val loyaltyClubUrl: String? = null,
    val staffNumber: String? = null,
    val qrCode: Bitmap? = null,
    val staffName: String = "",
    val staffRestaurantName: String? = null,
    val avatar: String? = null,
    val isAvatarChangeAllowed: Boolean = false,
    val loyaltyPoints: Int = 0,
    val forceHideStaffLoyaltyQrCode: Boolean = true,
    val staffLoyaltyQrCodeHintVisible: Boolean = false,
    val staffNumberHighlighted: Boolean = false,
    val loyaltyCardOtp: LoyaltyCardOtpResponse? = null
)
