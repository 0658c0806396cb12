/*
 * The body of a promo code application: the code the user typed, sent as JSON by Gson.
 */
package ru.dramerex.android.v2.feature.loyalty.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyPromoCodeApplyRequest(
    @SerializedName("code") @Expose val code: String,
)
