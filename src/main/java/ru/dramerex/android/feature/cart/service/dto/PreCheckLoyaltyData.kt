/*
 * Carries four non-null integer amounts from a pre-check response: bonus accumulation, the min and
 * max bonus charge bounds, and a discount sum.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PreCheckLoyaltyData(
    @SerializedName("bonus_accumulation") @Expose val bonusAccumulation: Int,
    @SerializedName("min_bonus_charge") @Expose val minBonusCharge: Int,
    @SerializedName("max_bonus_charge") @Expose val maxBonusCharge: Int,
    @SerializedName("discount_sum") @Expose val discountSum: Int
) : Serializable
