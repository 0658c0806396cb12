/*
 * Holds in one immutable value everything the loyalty sign-up screen shows: loading and error
 * status, intro texts, levels and cards, the profile fields being edited, and the data for the
 * closing congratulations step.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import java.util.Date
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.loyalty.signup.congrats.LoyaltySignUpCongratsModel
import ru.dramerex.android.v2.feature.loyalty.signup.model.LoyaltyInfoCardsModel

/**
 * With every default, the state is an idle, error-free screen with empty texts, no user, an
 * unknown gender and no birthday, and the promo code item shown; a change is made by copying with
 * new field values.
 */
data class LoyaltySignUpState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val topText: String = "",
    val bottomText: String = "",
    val loyaltyLevels: List<LoyaltyLevel> = emptyList(),
    val loyaltyCards: LoyaltyInfoCardsModel = LoyaltyInfoCardsModel(),
    val showSignUpScreen: Boolean = false,
    // profile
    val user: User? = null,
    val pendingFirstName: String = "",
    val pendingMiddleName: String = "",
    val pendingLastName: String = "",
    val pendingEmail: String = "",
    val gender: UserSex = UserSex.UNKNOWN,
    val birthdayDate: Date? = null,
    val birthdayDateString: String? = null,
    val datePickerModel: DatePickerModel? = null,
    val showPromoCodeItem: Boolean = true,
    // congrats
    val loyaltySignUpCongratsModel: LoyaltySignUpCongratsModel? = null,
    val isSignUpFinish: Boolean = false,
)
