/*
 * Pairs an Address suggestion from JSON with its accompanying answer string.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressSuggest(
        @Expose @SerializedName("answer") val answer: String,
        @Expose @SerializedName("data") val data:  Address
)
