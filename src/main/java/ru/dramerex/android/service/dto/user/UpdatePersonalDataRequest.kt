/*
 * Request body carrying a user's editable personal data: names, birth date, sex and email, each
 * under a snake_case JSON key.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.feature.loyalty.sex.picker.domain.UserSex

data class UpdatePersonalDataRequest(
  @Expose
  @SerializedName("first_name")
  val firstName: String?,
  @Expose
  @SerializedName("middle_name")
  val middleName: String?,
  @Expose
  @SerializedName("last_name")
  val lastName: String?,
  @Expose
  @SerializedName("birth_date")
  val birthday: String?,
  @Expose
  @SerializedName("sex")
  val sex: UserSex?,
  @Expose
  @SerializedName("email")
  val email: String?,
)
