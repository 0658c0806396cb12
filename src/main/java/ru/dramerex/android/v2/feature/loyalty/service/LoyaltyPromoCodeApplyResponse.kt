/*
 * Carries the nullable result of applying a promo code, read from JSON by Gson: the code, its
 * type, a description and an image URL.
 */
package ru.dramerex.android.v2.feature.loyalty.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so the whole response can travel in an Android Bundle; its enum field is
 * serializable as well.
 */
data class LoyaltyPromoCodeApplyResponse(
    @SerializedName("code") @Expose val code: String?,
    @SerializedName("code_type") @Expose val codeType: LoyaltyPromoCodeType?,
    @SerializedName("description") @Expose val description: String?,
    @SerializedName("image_url") @Expose val imageUrl: String?,
): Serializable
