/*
 * Request body holding a phone number and the by_phone flag, which Gson writes under snake_case
 * keys.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CodeRequest(
    @Expose
    @SerializedName("phone_number") val phone: String,
    @Expose
    @SerializedName("by_phone") val by_phone: Boolean
)
