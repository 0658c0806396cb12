/*
 * Wraps the 3DS result status, which stays null when the key is absent.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ThreeDSResponse(
    @Expose
    @SerializedName("status")
    val status: String?
)
