/*
 * Request body for the order-review flag, null by default so default Gson omits it.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
  @Expose
  @SerializedName("is_order_review_enable")
  val isOrderReviewEnable: Boolean? = null
)
