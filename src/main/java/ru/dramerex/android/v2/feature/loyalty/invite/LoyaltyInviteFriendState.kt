/*
 * Immutable snapshot of the invite-friend screen: loading flag, error text, referral code with its
 * QR bitmap, and referral counters.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.graphics.Bitmap

data class LoyaltyInviteFriendState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val code: String? = null,
    val qrCode: Bitmap? = null,
    val invited: Int = 0,
    val accumulatedPoints: Int = 0,
    val referralProgramDisabledMessage: String = "",
)
