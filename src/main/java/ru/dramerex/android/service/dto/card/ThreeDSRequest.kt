/*
 * Request body that sends the 3DS MD and PaRes values under their capitalized JSON keys.
 */
package ru.dramerex.android.service.dto.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ThreeDSRequest(
    @Expose
    @SerializedName("MD")
    val md: String,

    @Expose
    @SerializedName("PaRes")
    val paRes: String
)
