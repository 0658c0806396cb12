/*
 * Carries a loyalty game's URL and personal hash from JSON, each null when absent.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

data class LoyaltyGame(
    @SerializedName("game_url")
    val gameUrl: String?,
    @SerializedName("personal_hash")
    val personalHash: String?
)
