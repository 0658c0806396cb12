/*
 * Gson model of a user's staff data: flag, staff number, restaurant and staff loyalty points;
 * missing JSON keys leave fields null.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Staff(
  @Expose
  @SerializedName("is_staff")
  val isStaff: Boolean?,
  @Expose
  @SerializedName("staff_number")
  val staffNumber: String?,
  @Expose
  @SerializedName("staff_restorant")
  val staffRestaurant: String?,
  @Expose
  @SerializedName("staff_loyalty_points")
  val staffLoyaltyPoints: Int?,
)
