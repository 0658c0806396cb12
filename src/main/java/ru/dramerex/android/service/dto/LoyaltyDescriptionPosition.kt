/*
 * Gson reads "top" or "bottom" into these constants; other strings give null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class LoyaltyDescriptionPosition {
    @SerializedName("top")
    Top,
    @SerializedName("bottom")
    Bottom
}
