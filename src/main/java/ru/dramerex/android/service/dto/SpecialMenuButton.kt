/*
 * Gson model of a special menu button, with a required integer pk plus image, title and gradient
 * start and end strings that stay null when absent.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpecialMenuButton(
    @SerializedName("pk")
    @Expose
    val pk: Int,
    @SerializedName("image")
    @Expose
    val image: String?,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("gradient_from")
    @Expose
    val gradientFrom: String?,
    @SerializedName("gradient_to")
    @Expose
    val gradientTo: String?
)
