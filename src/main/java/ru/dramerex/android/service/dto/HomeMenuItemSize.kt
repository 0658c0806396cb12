/*
 * Gson enum for an item's share of the row width, with helpers that derive title placement and
 * shape.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName

enum class HomeMenuItemSize {

    @SerializedName("1")
    FullWidth,

    @SerializedName("1_2")
    HalfWidth,

    @SerializedName("1_3")
    OneThirdWidth,

    @SerializedName("1_3.5")
    OneThirdAndAHalfWidth;

    /**
     * The two one-third sizes are square with the title below; FullWidth and HalfWidth keep it
     * inside.
     */
    fun isSupportInsideTitle() = this !in listOf(OneThirdAndAHalfWidth, OneThirdWidth)
    fun isSupportBottomTitle() = this in listOf(OneThirdAndAHalfWidth, OneThirdWidth)
    fun isSquareItem() = this in listOf(OneThirdAndAHalfWidth, OneThirdWidth)
}
