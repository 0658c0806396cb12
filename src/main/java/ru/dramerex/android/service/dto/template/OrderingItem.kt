package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 1 item in [UpdatePresetsRequest]
 */
data class OrderingItem(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("the_order") val theOrder: Int,
)
