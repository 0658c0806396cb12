/*
 * Gson model of a user's referral stats: number of invited users and accumulated loyalty points,
 * each nullable.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Referral(
  @Expose
  @SerializedName("invited")
  val invited: Int?,
  @Expose
  @SerializedName("accumulated_loyalty_points")
  val accumulatedLoyaltyPoints: Int?
)
