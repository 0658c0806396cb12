/*
 * Body for adding a card: a cryptogram plus the cardholder name, both required.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewCardRequest(
    @Expose @SerializedName("cryptogram") val cryptogram: String,
    @Expose @SerializedName("cardholder_name") val cardHolderName: String,
)
