/*
 * Update body for one preset: every field is nullable and defaults to null, so it can be built
 * with only the fields being set.
 */
package ru.dramerex.android.service.dto.template

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.address.DeliveryType

/**
 * Kotlin names differ from JSON keys: comment is sent as item_comment and restaurantId as
 * delivery_from, here an Int.
 */
data class UpdatePresetRequest(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("count") val count: Int? = null,
    @Expose @SerializedName("item_comment") val comment: String? = null,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("template_comment") val templateComment: String? = null,
    @Expose @SerializedName("delivery_type") val deliveryType: DeliveryType? = null,
    @Expose @SerializedName("delivery_from") val restaurantId: Int? = null,
)
