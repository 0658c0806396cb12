/*
 * Holds the loyalty sign-up form as a Gson body; only the middle name may be null, sex is sent as
 * its enum code and the birthday is an already formatted string.
 */
package ru.dramerex.android.feature.loyalty.signup.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex

data class LoyaltySignUpRequest(
    @Expose @SerializedName("first_name") val firstName: String,
    @Expose @SerializedName("middle_name") val middleName: String?,
    @Expose @SerializedName("last_name") val lastName: String,
    @Expose @SerializedName("sex") val sex: UserSex,
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("birth_date") val birthday: String,
)
