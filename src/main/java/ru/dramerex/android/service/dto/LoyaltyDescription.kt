/*
 * Gson builds this loyalty description from JSON "position" and "body_markdown" keys; either field
 * stays null when absent.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoyaltyDescription(
    @SerializedName("position")
    val position: LoyaltyDescriptionPosition?,
    @SerializedName("body_markdown")
    val body: String?
) : Serializable
