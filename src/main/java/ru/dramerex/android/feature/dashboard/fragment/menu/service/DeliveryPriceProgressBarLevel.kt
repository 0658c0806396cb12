/*
 * One progress-bar level holding a bar percent, a delivery price and a minimum cart amount, all
 * nullable integers.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryPriceProgressBarLevel(
    @SerializedName("bar_percent") val barPercent: Int?,
    @SerializedName("delivery_price") val deliveryPrice: Int?,
    @SerializedName("min_cart_amount") val minCartAmount: Int?
): Serializable
