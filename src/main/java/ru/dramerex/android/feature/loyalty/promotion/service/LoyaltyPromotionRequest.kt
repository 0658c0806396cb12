/*
 * Request body that names one promotion by its pk, which Gson writes under the key "pk".
 */
package ru.dramerex.android.feature.loyalty.promotion.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyPromotionRequest(@Expose @SerializedName("pk") val pk: Int)
