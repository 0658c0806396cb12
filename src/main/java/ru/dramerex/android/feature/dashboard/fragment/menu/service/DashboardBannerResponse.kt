/*
 * Gson model of one dashboard banner, mapping server keys such as "pk" and "image_l" to clearer
 * names.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field but id is nullable.
 */
data class DashboardBannerResponse(
    @Expose @SerializedName("pk") val id: String,
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("image_l") val urlLarge: String?,
    @Expose @SerializedName("image_m") val urlMedium: String?,
    @Expose @SerializedName("url") val deeplink: String?
)
