/*
 * Decides whether loyalty bonuses apply to a pre-check and builds the points caption for it.
 * Loyalty is active only when LoyaltyDataValidator accepts the data and no discount has
 * allowLoyalty set to false.
 */
package ru.dramerex.android.feature.cart.mapper

import javax.inject.Inject
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse

class LoyaltyDataPredicate @Inject constructor(
        private val loyaltyDataValidator: LoyaltyDataValidator
) {

    fun isLoyaltyActive(preCheckResponse: PreCheckResponse): Boolean =
            loyaltyDataValidator.isValid(preCheckResponse.loyaltyData) &&
                    preCheckResponse.discounts.firstOrNull { !it.allowLoyalty } == null

    fun buildLoyaltyPointsString(preCheck: PreCheckResponse, loyaltyAmount: Int): String? {
        val bonusAccumulation = preCheck.loyaltyData?.bonusAccumulation ?: 0
        return if (isLoyaltyActive(preCheck)) {
            // If loyaltyAmount is 0 and bonusAccumulation is 35, the result is the accrual text
            // with 35. If loyaltyAmount is 20, it is the write-off text with 20. If both are zero,
            // the result is null.
            if (loyaltyAmount == 0) if (bonusAccumulation > 0) {
                "Накопится $bonusAccumulation"
            } else null else "Спишется $loyaltyAmount"
        } else null
    }
}
