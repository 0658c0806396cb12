/*
 * An allergen read by Gson from the JSON keys id and name, where name may be null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Allergen(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("name") @Expose val name: String?,
) : Serializable
