/*
 * Holds, as one immutable value, everything the loyalty program screen draws: loading and error
 * flags, the profile and loyalty levels, card, OTP and level models, the promo-code sheet's input
 * and result, and the burning-points data with its sheet flag.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyBloodLustModel
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyCardModel
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyLevelModel
import ru.dramerex.android.v2.state.BurningLoyaltyPoints

/**
 * Every property has a default, so the no-argument constructor gives the starting state: not
 * loading, no profile or error, one cards page, and the promo-code input sheet selected with its
 * empty form shown. Being a data class, a new state can be made with copy, which keeps every field
 * not named.
 */
data class LoyaltyProgramState(
    val isLoading: Boolean = false,
    val loyaltyActions: List<LoyaltyAction> = emptyList(),
    val cardsPageCount: Int = 1,
    val profile: User? = null,
    val loyaltyLevels: List<LoyaltyLevel> = emptyList(),
    val userLoyaltyLevel: LoyaltyLevel? = null,
    val loyaltyCardOtp: LoyaltyCardOtpResponse? = null,
    val cardModel: LoyaltyCardModel? = null,
    val loyaltyLevelModel: LoyaltyLevelModel? = null,
    val showBloodLustCard: Boolean = false,
    val bloodLustModel: LoyaltyBloodLustModel? = null,
    val error: String? = null,
    val bottomSheetType: LoyaltyProgramBottomSheetType = LoyaltyProgramBottomSheetType.InputPromoCode,
    val pendingPromoCode: String = "",
    val isPromoCodeApplicationError: Boolean = false,
    val showEmptyForm: Boolean = true,
    val promoCodeSuccessDescription: String? = null,
    val promoCodeSuccessImageUrl: String? = null,
    val burningPoints: BurningLoyaltyPoints? = null,
    val burningPointsItems: List<BurningLoyaltyPoints> = emptyList(),
    val showBurningPointsBottomSheet: Boolean = false,
)
