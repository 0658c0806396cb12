/*
 * Request body that sends the order identifier under the key "order".
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RepeatOrderRequest(
    @Expose @SerializedName("order") val orderId: String,
)
