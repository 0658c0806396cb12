/*
 * Gson model pairing a category's "pk" key with its name; both are non-null here.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @Expose
    @SerializedName("pk") val pk: Int,
    @Expose
    @SerializedName("name") val name: String
)
