/*
 * Holds loyalty data, where null means not loaded yet or cleared by resetState.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse

data class LoyaltyState(
    val gameUrl: String? = null,
    val loyaltyCard: LoyaltyCardOtpResponse? = null,
)
