/*
 * Request body holding one dish sku, which Gson writes under the JSON key "sku".
 */
package ru.dramerex.android.feature.dish.details.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreferredDishRequest(
    @SerializedName("sku")
    @Expose
    val sku: Int
)
