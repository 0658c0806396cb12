/*
 * Pairs a loyalty level id with its markdown body, read from JSON key body_markdown; every field
 * may be null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyLevelDescription(
    @SerializedName("id") val id: Int?,
    @SerializedName("loyalty_level") val loyaltyLevel: Int?,
    @SerializedName("body_markdown") val body: String?
) : Serializable
