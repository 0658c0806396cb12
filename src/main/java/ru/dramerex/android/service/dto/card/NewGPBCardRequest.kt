/*
 * Body for adding a card by token rather than cryptogram; the uuid property is sent as order_uuid.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewGPBCardRequest(
    @Expose @SerializedName("cardholder_name") val cardHolderName: String,
    @Expose @SerializedName("token") val token: String,
    @Expose @SerializedName("order_uuid") val uuid: String,
)
