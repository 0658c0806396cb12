/*
 * Parses the reply for one updated cart item; the JSON key item_comment fills comment, and count
 * or comment stay null when omitted.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateCartItemResponse(
        @SerializedName("id") @Expose val id: String,
        @SerializedName("count") @Expose val count: Int?,
        @SerializedName("item_comment") @Expose val comment: String?
) : Serializable
