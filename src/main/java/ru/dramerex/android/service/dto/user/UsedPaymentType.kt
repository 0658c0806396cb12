/*
 * Payment types a user has used, mapped by Gson to "card" and "sbp".
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class UsedPaymentType {
  @Expose
  @SerializedName("card")
  Card,
  @Expose
  @SerializedName("sbp")
  SBP
}
