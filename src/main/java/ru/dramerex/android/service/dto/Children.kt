/*
 * Gson model of one child record, where the "pk" key fills id and every field is nullable, so
 * absent keys just come through as null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Children(
    @Expose
    @SerializedName("pk") val id: Int?,
    @Expose
    @SerializedName("first_name") val firstName: String?,
    @Expose
    @SerializedName("last_name") val lastName: String?,
    @Expose
    @SerializedName("birth_date") val birthDate: String?,
    @Expose
    @SerializedName("sex") val sex: Int?,
    @Expose
    @SerializedName("middle_name") val middleName: String?
)
