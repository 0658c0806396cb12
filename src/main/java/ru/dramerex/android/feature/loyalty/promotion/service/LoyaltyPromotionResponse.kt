/*
 * Holds one promotion as Gson parses it from JSON. The annotations map keys onto differently named
 * properties, for example "pk" to id, "active_from" and "active_to" to dateFrom and dateTo, and
 * "image_url_s" to imageUrl. Every property except id is nullable.
 */
package ru.dramerex.android.feature.loyalty.promotion.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LoyaltyPromotionResponse(
    @Expose @SerializedName("pk") val id: Int,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("name_en") val nameEn: String?,
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("active_from") val dateFrom: Date?,
    @Expose @SerializedName("active_to") val dateTo: Date?,
    @Expose @SerializedName("image_url_s") val imageUrl: String?,
    @Expose @SerializedName("status") val status: String?,
)
