/*
 * Gson model carrying a delivery time in minutes, which may be absent.
 */
package ru.dramerex.android.feature.deliverytime.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryTimeResponse(
    @Expose
    @SerializedName("minutes")
    val minutes: Int?
) : Serializable
