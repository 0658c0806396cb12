/*
 * Holds a loyalty promo code read from JSON by Gson; the code, expiry date and referral URL are
 * all nullable.
 */
package ru.dramerex.android.v2.feature.loyalty.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LoyaltyPromoCode(
    @SerializedName("code") val code: String?,
    @SerializedName("valid_until") @Expose val validUntil: Date?,
    @SerializedName("referral_url") @Expose val referralUrl: String?,
)
