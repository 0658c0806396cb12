/*
 * Request body carrying one required link under the key "link".
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

data class LoyaltyAskBonusRequest(
    @SerializedName("link")
    val link: String
)
