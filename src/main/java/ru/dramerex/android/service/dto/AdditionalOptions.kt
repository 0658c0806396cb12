/*
 * Maps one add-on option from JSON through Gson, with the keys pk, name, sku, restaurant list and
 * an integer price.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalOptions(@SerializedName("pk") @Expose val pk: String,
                             @SerializedName("name") @Expose val name: String?,
                             @SerializedName("sku") @Expose val sku: Int,
                             @SerializedName("restaurant") @Expose val restaurant: List<String>?,
                             @SerializedName("price") @Expose val price: Int?,
                             val priceStr: String? = ""): Serializable
