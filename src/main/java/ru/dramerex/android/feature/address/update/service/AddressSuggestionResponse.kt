/*
 * Top-level Gson response wrapping one AddressSuggestionData with an answer string and a nullable
 * known-address flag, which stays null when the JSON omits it.
 */
package ru.dramerex.android.feature.address.update.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressSuggestionResponse(
    @Expose @SerializedName("answer") val answer: String,
    @Expose @SerializedName("data") val data: AddressSuggestionData,
    @Expose @SerializedName("is_know_address") val isKnownAddress: Boolean?,
) : Serializable
