/*
 * Lists the promo code kinds that Gson reads from the code_type field of an apply response.
 */
package ru.dramerex.android.v2.feature.loyalty.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class LoyaltyPromoCodeType {
    @SerializedName("referral")@Expose
    REFERRAL,
    /**
     * Gson matches the SerializedName text rather than the constant name, so "promo_code" maps to
     * PROMO_CODE.
     */
    @SerializedName("promo_code")@Expose
    PROMO_CODE,
    @SerializedName("discount")@Expose
    DISCOUNT,
    @SerializedName("bonus")@Expose
    BONUS,
}
