/*
 * Sends a new ordering as a list of id and the_order pairs.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePresetsRequest(
    @Expose @SerializedName("ordering") val ordering: List<OrderingItem>,
)
