/*
 * Gson response model that reads the JSON number under "restaurant" into the Int property id.
 */
package ru.dramerex.android.feature.address.create.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreferredRestaurantResponse(
    @SerializedName("restaurant")
    @Expose
    val id: Int
)
