/*
 * Delivery-price progress bar from Gson, with an optional info text and an optional list of price
 * levels.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryPriceProgressBar(
    @SerializedName("info_text") val infoText: String?,
    @SerializedName("price_levels") val priceLevels: List<DeliveryPriceProgressBarLevel>?
): Serializable
