/*
 * Delivery defaults held as nullable integers for an address and a restaurant, each null when
 * unset.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDefaultsDelivery(
        @SerializedName("address")
        @Expose
        val address: Int?,
        @SerializedName("restaurant")
        @Expose
        val restaurant: Int?
)
